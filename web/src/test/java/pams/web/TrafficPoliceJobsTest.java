/*
 * Exercises the trafficpolice jobs for units, ticket-number ranges and number prefixes through
 * their controllers and DAOs. addDep and initNum wrap the GET endpoints that create a unit and
 * allot an inclusive number range to an officer. The tests then check the JSON replies and the
 * rows in t_depinfo, t_doc and t_doc_number. Each test uses its own six-digit unit codes, so rows
 * left by other tests do not collide. DAO calls run inside inTransaction, as a caller's would.
 */
package pams.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.zhengzhou.trafficpolice.dao.FdbhDao;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDocDao;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;
import pams.function.zhengzhou.util.Tools;

/** The jobs of the trafficpolice part, and the rules they rest on. Each test uses its own unit codes. */
public class TrafficPoliceJobsTest extends WebTestBase {

    @Autowired
    private FdbhDao fdbhDao;
    @Autowired
    private TrafficPoliceDocDao docDao;

    private JSONObject addDep(String code, String name) throws Exception {
        // The jwtCode is the six-digit code followed by six zeros, so 419601 gives 419601000000.
        return json(get("/trafficPoliceDep/addDep.do").param("code", code).param("name", name).param("jwtCode", code + "000000"));
    }

    /**
     * dwbm is the unit, code the document type, jh the officer number, and start..end the
     * inclusive range.
     */
    private JSONObject initNum(String dwbm, String code, String jh, String start, String end) throws Exception {
        return json(get("/trafficNumInit/initNum.do").param("dwbm", dwbm).param("code", code).param("jh", jh)
                .param("start", start).param("end", end));
    }

    @Test
    public void addDepAddsAUnitAndRefusesAnExistingCodeOrName() throws Exception {
        assertTrue(addDep("419601", "T6一大队").getBoolean("flag"));
        // The code check is made first: a repeated code is refused even though the name is new.
        assertEquals("单位编码已经存在", addDep("419601", "T6二大队").getString("msg"));
        assertEquals("单位名称已经存在", addDep("419602", "T6一大队").getString("msg"));
    }

    @Test
    public void getDepListsTheUnitsUnderACodePlainOrPaged() throws Exception {
        addDep("419501", "T4一大队");
        addDep("419502", "T4二大队");
        addDep("419401", "T4外单位");
        // Queried with a twelve-digit code. Only 419501 and 419502 are expected back, and 419401
        // is left out.
        JSONArray all = JSON.parseArray(text(get("/trafficPoliceDep/getDep.do").param("depCode", "419500000000")));
        assertEquals(Arrays.asList("419501", "419502"), all.stream().map(u -> ((JSONObject) u).getString("code")).toList());
        // Page 2 with one row holds the second unit; the paged reply wraps the rows in "data" and
        // the count in "page".
        JSONObject paged = json(get("/trafficPoliceDep/getDep.do").param("depCode", "419500000000").param("page", "2").param("rows", "1"));
        assertEquals("419502", paged.getJSONArray("data").getJSONObject(0).getString("code"));
        assertEquals(2, paged.getJSONObject("page").getIntValue("total"));
    }

    @Test
    public void getDepTreeHeadsTheUnitsWithAPlaceholder() throws Exception {
        addDep("419301", "T5一大队");
        JSONArray tree = JSON.parseArray(text(get("/trafficPoliceDep/getDepTree.do").param("depCode", "419300000000")));
        // The tree always starts with a placeholder entry that has an empty code.
        assertEquals("[{\"code\":\"\",\"name\":\"--请选择--\"}]", tree.subList(0, 1).toString());
        assertEquals("T5一大队", tree.getJSONObject(1).getString("name"));
        assertEquals(2, tree.size());
    }

    @Test
    public void depLevelDropsTrailingZeroPairs() {
        // 410100000000 drops its four trailing "00" pairs to give 4101. 410110000000 keeps "10" to
        // give 410110, and null gives "".
        assertEquals("4101", Tools.getDepLevel("410100000000"));
        assertEquals("410110", Tools.getDepLevel("410110000000"));
        assertEquals("", Tools.getDepLevel(null));
    }

    @Test
    public void initNumSavesARangeWithItsNumbersAndRefusesAnUnknownOfficerOrAnOverlap() throws Exception {
        addDep("419201", "T1一大队");
        assertTrue(initNum("419201", "1", "000002", "1", "3").getBoolean("flag"));
        // One t_doc_number row per number 1..3, each holding the officer number 000002 in c_lymj.
        assertEquals(Arrays.asList("419201700000001 000002 000001", "419201700000002 000002 000001", "419201700000003 000002 000001"),
                jdbc.queryForList("select c_wsbh || ' ' || c_lymj || ' ' || c_jbr from t_doc_number where c_wsbh like '4192017%' order by 1", String.class));
        assertEquals("警号不存在", initNum("419201", "1", "999999", "5", "6").getString("msg"));
        // 3..4 shares number 3 with the range 1..3 saved above.
        assertEquals("号段已经使用", initNum("419201", "1", "000002", "3", "4").getString("msg"));
    }

    @Test
    public void checkIfExistFindsEachKindOfOverlap() throws Exception {
        addDep("419101", "重叠一大队");
        // Range 100..200 of type 2 that the probes below are checked against.
        initNum("419101", "2", "000001", "100", "200");
        assertTrue("holds start", overlaps("419101", "150", "250"));
        assertTrue("holds end", overlaps("419101", "050", "150"));
        // Unit 41910199 has the same first six digits as 419101, and its range 050..300 encloses
        // 100..200.
        assertTrue("enclosed, same six-digit prefix", overlaps("41910199", "050", "300"));
        // 201..300 starts just after 200, so nothing overlaps.
        assertFalse(overlaps("419101", "201", "300"));
    }

    private boolean overlaps(String dwbm, String start, String end) {
        DocEntity probe = new DocEntity();
        probe.setDwbm(dwbm);
        probe.setCode("2");
        probe.setStart(start);
        probe.setEnd(end);
        // Builds the probe directly and calls the DAO in a transaction, bypassing the controller.
        return inTransaction(() -> docDao.checkIfExist(probe));
    }

    @Test
    public void getDocListsRangesWithUnitCurrentNumberAndFlagName() throws Exception {
        addDep("419001", "T2一大队");
        initNum("419001", "3", "000001", "1", "3");
        JSONObject reply = json(get("/trafficNumMgr/getDoc.do").param("dwbm", "419001").param("code", "3")
                .param("page", "1").param("rows", "10"));
        JSONObject range = reply.getJSONArray("data").getJSONObject(0);
        // A fresh range shows its unit name, the not-yet-used text as current number, and the
        // allotted flag name.
        assertEquals("T2一大队 尚未使用 已分配", range.getString("depName") + " " + range.getString("curFdbh") + " " + range.getString("flagVal"));
        assertEquals(1, reply.getJSONObject("page").getIntValue("total"));
    }

    @Test
    public void abolishBacksUpTheRangeAndDropsItsUnusedNumbers() throws Exception {
        addDep("418901", "T3一大队");
        initNum("418901", "1", "000001", "1", "2");
        initNum("418901", "1", "000001", "5", "6");
        // Picks the 1..2 range; the 5..6 range of the same unit must survive the abolish.
        String id = jdbc.queryForObject("select id from t_doc where c_dwbm = '418901' and c_start = '1'", String.class);
        assertEquals("罚单号段废除成功", json(get("/trafficNumMgr/abolish.do").param("id", id)).getString("msg"));
        // The backup row keeps the same id as the abolished range.
        assertEquals("418901 1 2", jdbc.queryForObject("select c_dwbm || ' ' || c_start || ' ' || c_end from t_doc_back where id = ?", String.class, id));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_doc where id = ?", Integer.class, id));
        // Only the numbers of the abolished range are deleted; 5 and 6 remain.
        assertEquals(Arrays.asList("418901700000005", "418901700000006"),
                jdbc.queryForList("select c_wsbh from t_doc_number where c_wsbh like '4189017%' order by 1", String.class));
        // An unknown id gets the failure message instead of an exception.
        assertEquals("罚单号段废除失败", json(get("/trafficNumMgr/abolish.do").param("id", "unknown")).getString("msg"));
    }

    @Test
    public void deleteDepRefusesAUnitWithRangesAndDeletesOneWithoutAndItsTexts() throws Exception {
        addDep("418801", "T7一大队");
        addDep("418802", "T7二大队");
        initNum("418801", "1", "000001", "1", "1");
        // Two text rows for the unit that has no ranges, so their deletion can be checked.
        jdbc.update("insert into t_doc_text (id, c_dwbm) values ('t7a', '418802'), ('t7b', '418802')");
        String with = jdbc.queryForObject("select id from t_depinfo where c_code = '418801'", String.class);
        String without = jdbc.queryForObject("select id from t_depinfo where c_code = '418802'", String.class);
        // A unit with an allotted range cannot be deleted.
        assertEquals("已经为该单位初始化过罚单号段，不能删除该单位", json(get("/trafficPoliceDep/deleteDep.do").param("id", with)).getString("msg"));
        assertTrue(json(get("/trafficPoliceDep/deleteDep.do").param("id", without)).getBoolean("flag"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_depinfo where id = ?", Integer.class, without));
        // Deleting the unit also removes its text rows.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_doc_text where c_dwbm = '418802'", Integer.class));
    }

    @Test
    public void retrieveFdbhMarksThePrefixRecycled() {
        jdbc.update("insert into t_fdbh (id, c_fdbh, n_flag) values ('fd1a', 'FD1X01', '1'), ('fd1b', 'FD1X02', '1'), ('fd1c', 'FD1Y01', '1')");
        // The two rows starting with FD1X go from flag 1 to 2 and the count is returned. FD1Y01
        // keeps flag 1, as ordering by id shows.
        assertEquals(2, (int) inTransaction(() -> fdbhDao.retrieveFDBH("FD1X")));
        assertEquals(Arrays.asList("2", "2", "1"), jdbc.queryForList("select n_flag from t_fdbh where id like 'fd1%' order by id", String.class));
    }

    @Test
    public void queryTsclCountsTheSpecialVehicles() {
        jdbc.update("insert into t_tscl (hphm, hpzl) values ('豫AFD201', '02'), ('豫AFD201', '02'), ('豫AFD201', '01')");
        // Counts only rows matching both plate and plate type: two of the three.
        assertEquals(2, (int) inTransaction(() -> fdbhDao.queryTscl("豫AFD201", "02")));
    }
}
