package stubs.oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Stand-in for the Oracle database of the field, over H2 in Oracle mode: H2 has no
 * "START WITH ... CONNECT BY", so a statement of the form
 * {@code select <list> from <table> start with <condition> connect by <column> = prior <column>}
 * is sent on as a recursive query over the table's columns (read from its metadata), rows in
 * Oracle's order: the start row first, then each next level. Every other statement goes on as it is.
 */
public class ConnectByDataSource extends DriverManagerDataSource {
    private static final Pattern CONNECT_BY = Pattern.compile(
            "\\s*select\\s+(.+?)\\s+from\\s+(\\w+)\\s+start\\s+with\\s+(.+?)\\s+connect\\s+by\\s+(\\w+)\\s*=\\s*prior\\s+(\\w+)\\s*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @Override
    protected Connection getConnectionFromDriver(Properties props) throws SQLException {
        Connection connection = super.getConnectionFromDriver(props);
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("prepareStatement") && args[0] instanceof String) {
                        args[0] = translate(connection, (String) args[0]);
                    }
                    try {
                        return method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    static String translate(Connection connection, String sql) throws SQLException {
        Matcher m = CONNECT_BY.matcher(sql);
        if (!m.matches()) {
            return sql;
        }
        String table = m.group(2).toUpperCase();
        List<String> columns = new ArrayList<>();
        try (ResultSet rs = connection.getMetaData().getColumns(null, null, table, null)) {
            while (rs.next()) {
                columns.add(rs.getString("COLUMN_NAME"));
            }
        }
        String list = String.join(", ", columns);
        String tree = table + "_TREE";
        return "with recursive " + tree + "(" + list + ", TREE_LEVEL) as (select " + list + ", 1 from " + table
                + " where " + m.group(3) + " union all select " + table + "." + String.join(", " + table + ".", columns)
                + ", " + tree + ".TREE_LEVEL + 1 from " + table + ", " + tree + " where " + table + "." + m.group(4)
                + " = " + tree + "." + m.group(5) + ") select " + (m.group(1).trim().equals("*") ? list : m.group(1))
                + " from " + tree + " order by TREE_LEVEL";
    }
}
