package stubs.platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Person;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the platform's own database: persons, departments, code tables, menus and
 * sign-in tokens, read from the plain file platform/data.json on the class path.
 */
public final class PlatformData {
    private static JSONObject data;

    private PlatformData() {
    }

    public static synchronized JSONObject get() {
        if (data == null) {
            try (InputStream in = PlatformData.class.getResourceAsStream("/platform/data.json")) {
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("platform/data.json unreadable", e);
            }
        }
        return data;
    }

    /** The first record of a table whose field equals value, as type, or null. */
    public static <T> T find(String table, String field, String value, Class<T> type) {
        if (value == null) {
            return null;
        }
        for (Object row : get().getJSONArray(table)) {
            JSONObject record = (JSONObject) row;
            if (value.equals(record.getString(field))) {
                return record.toJavaObject(type);
            }
        }
        return null;
    }

    public static <T> List<T> list(String table, Class<T> type) {
        return get().getJSONArray(table).toJavaList(type);
    }

    /** A person with the department that its depId names. */
    public static Person person(String field, String value) {
        Person person = find("persons", field, value, Person.class);
        if (person != null) {
            person.setDepartment(find("departments", "id", person.getDepId(), Department.class));
        }
        return person;
    }
}
