/*
 * Serves the ticket number segment list and the abolish action, both as thin wrappers over the doc
 * service. getDoc builds a Page from the raw page and rows strings, lets findDoc filter by the
 * fields set on the bound DocEntity, and returns the rows together with that same Page object.
 * abolish passes the bound entity straight to the service and returns its Response unchanged. Each
 * handler logs failures and answers with fail(response).
 */
package pams.function.zhengzhou.trafficpolice.control;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.zhengzhou.common.control.BaseController;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;
import pams.function.zhengzhou.trafficpolice.service.TrafficPoliceDocService;

@Controller
@Scope("session")
public class TrafficNumMgrController extends BaseController {

    private final static Logger LOG = LoggerFactory.getLogger(TrafficNumMgrController.class);

    @Autowired
    private TrafficPoliceDocService docService;

    @RequestMapping("trafficNumMgr/getDoc.do")
    public void getDoc(HttpServletRequest request, DocEntity docEntity, String page, String rows, HttpServletResponse response) {
        LOG.info("查询罚单号段");
        try {
            // The same Page instance goes to findDoc and to successData, so whatever the query
            // records on it reaches the response.
            Page paging = new Page(page, rows);
            List<DocEntity> list = docService.findDoc(docEntity, paging);
            result(response, Response.successData(list, paging));
        } catch (Exception e) {
            LOG.error("查询罚单号段出错", e);
            fail(response);
        }
    }

    @RequestMapping("trafficNumMgr/abolish.do")
    public void abolish(HttpServletRequest request, DocEntity docEntity, HttpServletResponse response) {
        LOG.info("废除罚单号段");

        try {
            Response responseData = docService.abolish(docEntity);
            result(response, responseData);
        } catch (Exception e) {
            LOG.error("废除罚单号段出错", e);
            fail(response);
        }
    }
}
