/*
 * Handles the request that initialises a ticket number segment for the logged-in officer. initNum
 * reads the "operator" cookie, uses its value as the key into the token factory's operator lookup,
 * and takes the matching person's code. It then hands the bound DocEntity and that code to the doc
 * service's saveDoc and writes the service Response back. Any exception is logged and answered
 * with fail(response).
 */
package pams.function.zhengzhou.trafficpolice.control;

import com.xdja.pams.common.token.TokenFactory;
import com.xdja.pams.common.util.CookieUtils;
import com.xdja.pams.common.util.Response;
import com.xdja.pams.login.entity.Operator;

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
public class TrafficNumInitController extends BaseController {

    private final static Logger LOG = LoggerFactory.getLogger(TrafficNumInitController.class);

    @Autowired
    private TrafficPoliceDocService trafficPoliceDocService;

    @Autowired
    private TokenFactory tokenFactory;

    @RequestMapping("trafficNumInit/initNum.do")
    public void initNum(HttpServletRequest request, DocEntity entity, HttpServletResponse response) {
        LOG.info("初始化号段");
        // Stays empty when no operator matches the cookie key, and saveDoc is still called with
        // the empty code.
        String code = "";
        try {
            String key = (String) CookieUtils.getCookie(request, "operator", String.class);
            Operator operator = tokenFactory.getOperator().get(key);
            if (operator != null) {
                code = operator.getPerson().getCode();
            }
            Response result = trafficPoliceDocService.saveDoc(entity, code);
            result(response, result);
        } catch (Exception e) {
            LOG.error("初始化号段出错", e);
            fail(response);
        }
    }
}
