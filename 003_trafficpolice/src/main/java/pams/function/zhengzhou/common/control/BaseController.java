package pams.function.zhengzhou.common.control;

import com.xdja.pams.common.util.Response;
import com.xdja.pams.common.util.Util;

import javax.servlet.http.HttpServletResponse;

/**
 * Base of the Zhengzhou controllers: writes their JSON replies.
 */
public class BaseController {

    /** Writes the Response as JSON. */
    protected void result(HttpServletResponse response, Response result) {
        resultJson(response, Util.toJsonStr(result));
    }

    /** Writes the generic failure reply. */
    protected void fail(HttpServletResponse response) {
        result(response, Response.failMsg("操作失败"));
    }

    /** Writes JSON text as it is. */
    protected void resultJson(HttpServletResponse response, String json) {
        Util.writeUtf8JSON(response, json);
    }
}
