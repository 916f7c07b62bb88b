package database;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import util.RecordList;
import util.Tools;

/**
 * The program's one connection to its embedded HSQLDB database, in Oracle syntax mode. The system
 * property db.url overrides the database's address.
 */
public class DBUtil {
	private static Connection gConn;

	/**
	 * Opens the connection on first use; a new database gets the tables and reference rows of
	 * sql/schema.sql.
	 */
	public static synchronized Connection getConnection() throws SQLException {
		if (gConn == null) {
			gConn = DriverManager.getConnection(System.getProperty("db.url",
					"jdbc:hsqldb:file:data/db;sql.syntax_ora=true"), "SA", "");
			if (!gConn.getMetaData().getTables(null, null, "CONFIG", null).next()) {
				try (Statement s = gConn.createStatement()) {
					for (String sql : new String(Files.readAllBytes(Paths.get("sql/schema.sql")), "UTF-8").split(";\\s*\n"))
						if (!sql.trim().equals(""))
							s.execute(sql);
				} catch (java.io.IOException e) {
					throw new SQLException(e);
				}
			}
			// A file database writes everything out when the program ends.
			Runtime.getRuntime().addShutdownHook(new Thread(() -> run("shutdown", null)));
		}
		return gConn;
	}

	/**
	 * Runs one statement with its values as parameters; a query gives its rows, other statements
	 * an empty list.
	 */
	public static RecordList run(String sql, Object[] values) {
		return run(null, sql, values);
	}

	private static RecordList run(Connection c, String sql, Object[] values) {
		RecordList list = new RecordList();
		try (PreparedStatement ps = (c == null ? getConnection() : c).prepareStatement(sql)) {
			for (int i = 0; values != null && i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map row = RecordList.newRow();
					for (int i = 1; i <= md.getColumnCount(); i++)
						row.put(md.getColumnLabel(i), rs.getObject(i));
					list.add(row);
				}
			}
		} catch (SQLException e) {
			Tools.writeError(e.getMessage() + ": " + sql);
			throw new RuntimeException(e);
		}
		return list;
	}

	/**
	 * The number that the sequence gives next.
	 */
	public static int getCurValueFor(String sequence, Connection c) {
		return run(c, "select next_value from information_schema.sequences where sequence_name=upper(?)",
				new Object[] { sequence }).getI("next_value");
	}

	/**
	 * Restarts the sequence at value. HSQLDB takes no parameter here; value is an int, so only
	 * digits enter the statement.
	 */
	public static void setValueFor(String sequence, int value, Connection c) {
		run(c, "alter sequence " + sequence + " restart with " + value, null);
	}
}
