/*
 * Serves the data resource registration pages and JSON endpoints, and delegates storage and
 * lookups to RegistService. The controller is session scoped, so each session gets its own
 * instance, and the inherited operator identifies the caller when a registration is saved. JSON
 * answers are maps. Most carry a flag of "1" on success and "0" otherwise, with a msg entry on
 * failure, and the list endpoint returns rows and total instead.
 */
package pams.function.sbma.resregist.control;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;
import pams.function.sbma.resregist.service.RegistService;

/**
 * 数据资源注册
 *
 */
@Controller
@Scope("session")
public class RegistResController extends BaseControler{
    private static final Logger LOGGER = LoggerFactory.getLogger(RegistResController.class);

    @Autowired
    private RegistService registService;

    @Autowired
    private SystemConfigPbService systemConfigPbService;

    /**
     *  数据资源注册主页面
     */
    @RequestMapping("/sbma/ResRegistController/index.do")
    public String index(HttpServletRequest request, PageParam page, HttpServletResponse response, ModelMap map) {
        // Falls back to the error view if menu setup throws; otherwise it returns the inherited
        // menuLinkPage as it stands after setMenuInfo.
        String sendUrl = "error/error";
        try {
            setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = menuLinkPage ;
        } catch (Exception e) {
            LOGGER.error("跳转到应用资源授权页面异常:{}", e.getMessage(), e);
        }
        return sendUrl;
    }

    /**
     * 获取列表
     */
    @RequestMapping("/sbma/ResRegistController/query.do")
    public void queryList(String resName, Integer status, Integer page, Integer rows, HttpServletResponse response) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // The total is read from this same Page after the service call. On failure only a log
            // entry is made and no response body is written.
            Page paging = new Page(page, rows);
            List<ResourceApplyBean> list = registService.getList(resName, status, paging);
            map.put("rows", list);
            map.put("total", paging.getTotal());
            Util.writeUtf8JSON(response, Util.toJsonStr(map));
        } catch (Exception e) {
            LOGGER.error("获取列表异常:{}", e.getMessage(), e);
        }
    }

    /**
     * 获取详情页面
     */
    @RequestMapping("/sbma/ResRegistController/toDetail.do")
    public String toDetail(String id, String type, ModelMap modelMap) {
        // When the id matches a stored application, its type overrides the type from the request,
        // and its resource id is passed to the view.
        if (!StringUtils.isEmpty(id)) {
            ResourceApplyBean bean = registService.getResApply(id);
            if (bean != null) {
                type = bean.getType() + "";
                modelMap.addAttribute("resourceId", bean.getResourceId());
            }
        }
        modelMap.addAttribute("id", id);
        modelMap.addAttribute("type", type);
        String typeName = "";
        // Only types 3 and 4 have labels; any other type gives an empty typeName.
        if ("3".equals(type)) {
            typeName = "资源库资源-巨龙";
        }
        if ("4".equals(type)) {
            typeName = "资源库资源-交管六合一";
        }
        modelMap.addAttribute("typeName", typeName);
        modelMap.addAttribute("regionalism", systemConfigPbService.getValueByCode(SbmaConst.regionalismCode));
        return "sbma/resregist/default/resApplyInfo";
    }

    /**
     * 同步获取注册详细信息
     */
    @RequestMapping("/sbma/ResRegistController/getDetailSync.do")
    public void getDetailSync(String id, HttpServletResponse response) {
        Map<String, Object> map = new HashMap<String, Object>();
        // An empty id and an unknown id both answer flag 0 with no res entry.
        if (!StringUtils.isEmpty(id)) {
            ResourceApplyBean bean = registService.getResApply(id);
            if (bean != null) {
                map.put("flag", "1");
                map.put("res", bean);
            } else {
                map.put("flag", "0");
            }
        } else {
            map.put("flag", "0");
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    /**
     * 新增，修改数据资源注册信息
     */
    @RequestMapping("/sbma/ResRegistController/add_edit.do")
    public void doAddOrEdit(@RequestBody String param, HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // The flag starts at 0, so any exception leaves a failure answer carrying the exception
        // message.
        map.put("flag", "0");
        try {
            ResourceApply apply = JSON.parseObject(param, ResourceApply.class);
            if (apply == null) {
                throw new Exception("参数异常");
            }
            // Creator and owner fields come from the session's operator and overwrite any values
            // sent in the JSON body.
            apply.setCreatorId(operator.getPerson().getId());
            apply.setCreatorName(operator.getPerson().getName());
            apply.setOwnerDepCode(operator.getPerson().getDepartment().getCode());
            apply.setOwnerIdentifier(operator.getPerson().getIdentifier());
            // An empty application id means a new registration; otherwise the existing one is
            // updated.
            if (StringUtils.isEmpty(apply.getResourceApplyId())) {
                registService.addResApply(apply);
            } else {
                registService.updateResApply(apply);
            }
            map.put("flag", "1");
        } catch (Exception e) {
            LOGGER.error("资源注册失败:{}", e.getMessage());
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    /**
     * 检查数据源名称
     */
    @RequestMapping("/sbma/ResRegistController/doCheckDsName.do")
    public void doCheckDsName(String dsName, String resId, HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // Flag 1 means the name can be used; an empty name is accepted without a lookup.
        map.put("flag", "1");
        try {
            if (!Strings.isEmpty(dsName)) {
                boolean flag = registService.checkDsName(dsName, resId);
                // A true result means the name is already taken. The exception only carries the
                // message into the msg entry, while the flag stays 0.
                if (flag) {
                    map.put("flag", "0");
                    throw new Exception("数据源名称已经存在");
                }
            }
        } catch (Exception e) {
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

}
