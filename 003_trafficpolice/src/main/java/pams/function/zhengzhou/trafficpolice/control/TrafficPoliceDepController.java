/*
 * Exposes the traffic police unit list, a dropdown list, and add and delete actions. Every lookup
 * first turns the incoming depCode into a value through Tools.getDepLevel and uses that value as
 * the fuzzy jwtCode filter of the dep service's findByJwtCode, so the units returned depend on the
 * derived value rather than on depCode itself. Add and delete delegate to the service and return
 * its Response as is. Failures are logged and answered with fail(response).
 */
package pams.function.zhengzhou.trafficpolice.control;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;
import com.xdja.pams.common.util.Util;

import java.util.ArrayList;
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
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;
import pams.function.zhengzhou.trafficpolice.service.TrafficPoliceDepService;
import pams.function.zhengzhou.util.Tools;

/**
 * 交警单位Controller
 */
@Controller
@Scope("session")
public class TrafficPoliceDepController extends BaseController {

    private final static Logger LOG = LoggerFactory.getLogger(TrafficPoliceDepController.class);

    @Autowired
    private TrafficPoliceDepService trafficPoliceDepService;

    @RequestMapping("trafficPoliceDep/getDep.do")
    public void getDep(HttpServletRequest request, String depCode, String page, String rows, HttpServletResponse response) {
        LOG.info("查询交警单位");
        try {
            // Unless both page and rows are given, the caller gets every match as a bare JSON
            // array, read as a single page of Integer.MAX_VALUE rows; with both it gets one page
            // wrapped in a success Response with paging data. For example, page empty and rows
            // "10" still takes the unpaged branch.
            if (Util.varCheckEmp(page) || Util.varCheckEmp(rows)) {
                Page paging = new Page(1, Integer.MAX_VALUE);
                String depLevel = Tools.getDepLevel(depCode);
                List<DepInfoEntity> depInfoEntities = trafficPoliceDepService.findByJwtCode(depLevel, paging);
                resultJson(response, Util.toJsonStr(depInfoEntities));
            } else {
                Page paging = new Page(page, rows);
                String depLevel = Tools.getDepLevel(depCode);
                List<DepInfoEntity> depInfoEntities = trafficPoliceDepService.findByJwtCode(depLevel, paging);
                result(response, Response.successData(depInfoEntities, paging));
            }
        } catch (Exception e) {
            LOG.error("查询交警单位出错", e);
            fail(response);
        }
    }

    @RequestMapping("trafficPoliceDep/getDepTree.do")
    public void getDepTree(HttpServletRequest request, String depCode, HttpServletResponse response) {
        LOG.info("查询交警单位树");
        try {
            String depLevel = Tools.getDepLevel(depCode);
            // The list starts with a placeholder entry whose code is empty and whose name is the
            // select prompt, so a dropdown built from it shows that prompt first with no unit
            // chosen.
            List<DepInfoEntity> list = new ArrayList<>();
            DepInfoEntity selectDepInfo = new DepInfoEntity();
            selectDepInfo.setCode("");
            selectDepInfo.setName("--请选择--");
            list.add(selectDepInfo);

            // Passes a null Page, unlike getDep, so no page or row count is set for this lookup.
            List<DepInfoEntity> depInfoEntities = trafficPoliceDepService.findByJwtCode(depLevel, null);
            list.addAll(depInfoEntities);
            resultJson(response, Util.toJsonStr(list));
        } catch (Exception e) {
            LOG.error("查询交警单位树出错", e);
            fail(response);
        }
    }

    @RequestMapping("trafficPoliceDep/addDep.do")
    public void addDep(HttpServletRequest request, DepInfoEntity infoEntity, HttpServletResponse response) {
        LOG.info("添加交警单位");
        try {
            Response responseData = trafficPoliceDepService.addDep(infoEntity);
            result(response, responseData);
        } catch (Exception e) {
            LOG.error("添加交警单位出错", e);
            fail(response);
        }
    }

    @RequestMapping("trafficPoliceDep/deleteDep.do")
    public void deleteDep(HttpServletRequest request, DepInfoEntity infoEntity, HttpServletResponse response) {
        LOG.info("删除交警单位");
        try {
            Response responseData = trafficPoliceDepService.deleteDep(infoEntity);
            result(response, responseData);
        } catch (Exception e) {
            LOG.error("删除交警单位出错", e);
            fail(response);
        }
    }
}
