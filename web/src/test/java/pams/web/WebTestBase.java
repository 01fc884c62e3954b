package pams.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Supplier;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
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
    @Autowired
    private DataSource dataSource;
    @Autowired
    private PlatformTransactionManager transactionManager;

    protected MockMvc mvc;
    protected JdbcTemplate jdbc;

    @Before
    public void buildMvc() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        jdbc = new JdbcTemplate(dataSource);
    }

    /** The work in a transaction, as a caller's would be. */
    protected <T> T inTransaction(Supplier<T> work) {
        return new TransactionTemplate(transactionManager).execute(status -> work.get());
    }

    /** Regionalisms (code, parent code, name) in the local table, as the sod sync stores them. */
    protected void addRegionalisms(String[]... rows) {
        for (String[] row : rows) {
            jdbc.update("merge into T_SBMA_REGIONALISM(CODE, PARENT_CODE, NAME, STATUS, LAST_UPDATE_TIME) key(CODE) values(?, ?, ?, 1, 0)",
                    (Object[]) row);
        }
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
