package com.xdja.pams.common.basecontroler;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.token.TokenFactory;
import com.xdja.pams.common.util.CookieUtils;
import com.xdja.pams.login.entity.Operator;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's base of module controllers: the signed-in operator, taken from
 * the "operator" cookie before each handler, and the menu of a module page.
 */
public class BaseControler {

    protected Operator operator;

    protected String menuLinkPage;

    @Autowired
    private TokenFactory tokenFactory;

    @ModelAttribute
    public void signedIn(HttpServletRequest request) {
        String key = (String) CookieUtils.getCookie(request, "operator", String.class);
        operator = key == null ? null : tokenFactory.getOperator().get(key);
    }

    /** Loads the menu of menuId from the platform's menus; throws for an unknown menu. */
    public void setMenuInfo(HttpServletRequest request, String menuId, String parentId) throws Exception {
        JSONObject menu = PlatformData.find("menus", "id", menuId, JSONObject.class);
        if (menu == null) {
            throw new Exception("菜单不存在: " + menuId);
        }
        request.setAttribute("menu", menu);
        request.setAttribute("parentId", parentId);
        menuLinkPage = menu.getString("linkPage");
    }
}
