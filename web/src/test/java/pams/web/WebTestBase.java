package pams.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import stubs.remote.RemoteServers;

/**
 * The web app's own Spring configuration over an in-memory H2 database, with the remote servers
 * stand-in started once on a free port and the settings pointed at it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:pams-web.xml")
public abstract class WebTestBase {
    protected static final String REMOTE_URL;
    protected static final Cookie SIGNED_IN = new Cookie("operator", "token-admin");

    static {
        try {
            REMOTE_URL = "http://127.0.0.1:" + new RemoteServers().start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String setting : new String[]{"gls_url", "sodUrl", "MDP_SERVER_URL", "smdUrl"}) {
            System.setProperty(setting, REMOTE_URL);
        }
    }

    @Autowired
    private WebApplicationContext context;

    protected MockMvc mvc;

    @Before
    public void buildMvc() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    /** The JSON reply of a request, made signed in. */
    protected JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(text(request));
    }

    protected String text(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.cookie(SIGNED_IN)).andReturn().getResponse().getContentAsString();
    }

    protected String view(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.cookie(SIGNED_IN)).andReturn().getModelAndView().getViewName();
    }
}
