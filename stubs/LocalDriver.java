// Stand-in for the database's own JDBC driver: it hands the SQL on to in-memory H2.
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Here jdbc:raima:rdm: URLs open an in-memory H2 database in MySQL mode, with some statements
 * rewritten, where the real driver connects to an RDM database.
 */
public class LocalDriver extends org.h2.Driver {
	private static final String SCHEME = "jdbc:raima:rdm:";

	static {
		System.setProperty("h2.forceAutoCommitOffOnCommit", "true");
		try {
			DriverManager.registerDriver(new LocalDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url.startsWith(SCHEME);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String host = url.substring(SCHEME.length() + 2);
		Connection conn = super.connect("jdbc:h2:mem:" + host + ";MODE=MySQL;DB_CLOSE_DELAY=-1", info);
		return (Connection) wrap(conn, Connection.class);
	}

	private static Object wrap(Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (type == Statement.class && args != null && args[0] instanceof String) {
				args[0] = rewrite((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				return method.getName().equals("createStatement") ? wrap(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	private static String rewrite(String sql) {
		return sql.replaceFirst("(?i)^DROP DATABASE (\\w+)$", "DROP SCHEMA $1 CASCADE")
			.replaceFirst("(?i)^CREATE DATABASE (\\w+)$", "CREATE SCHEMA $1; SET SCHEMA $1")
			.replaceFirst("(?i)^(INSERT INTO \\w+ VALUES) ([^(].*)$", "$1 ($2)");
	}
}
