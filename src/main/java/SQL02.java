import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQL02 {
	public static void main(String[] args) throws SQLException {
				Connection conn = null;
				Statement st = null;
				ResultSet rs = null;
				
				try {
					// Connect to a local database
					conn = DriverManager.getConnection("jdbc:raima:rdm://local");
					conn.setAutoCommit(true);
					
					// drop and recreate the database and tables.
					SQL02.CreateDatabase(conn);

					// setup a parent/child linkage
					st = conn.createStatement();
					// The parent row goes in first because ForTab.pid references PriTab(pid), and
					// every child row uses pid 1.
					st.executeUpdate("INSERT INTO PriTab Values 1,'referenced 1'");
					// Runs for i = 1 to 4, giving four child rows for the one parent.
					for (int i=1; i<5; ++i)
						st.executeUpdate("INSERT INTO ForTab VALUES 'referencing "+i+"', 1");
					
					// now extract the data
					rs = st.executeQuery("SELECT pstr, fstr FROM ForTab, PriTab where "+
						"ForTab.pid = PriTab.pid");
					// Prints four lines, each like "referencing 1 -- referenced 1".
					while (rs.next())
						System.out.println(rs.getString(2)+" -- "+ rs.getString(1));
					
				} catch (SQLException e) {
					// Just print the stack trace
					e.printStackTrace();
				} finally {
					// Clean up
					if (rs != null)
						rs.close();
					if (st != null)
						st.close();
					if (conn != null)
						conn.close();
				}
	}
		
	/**
	 * Errors are printed, not thrown, so main carries on.
	 */
	private static void CreateDatabase(Connection conn) {
		Statement st = null;
		try {
			st = conn.createStatement();
			try {
				st.executeUpdate("DROP DATABASE SQL02");
			}
				catch (SQLException e) { } // drop failed, so already removed.

			st.execute("CREATE DATABASE SQL02");
			// PriTab must exist before ForTab, whose pid references it.
			st.execute("CREATE TABLE PriTab (pid INTEGER PRIMARY KEY, pstr CHAR(30))");
			st.execute("CREATE TABLE ForTab (fstr CHAR(30), pid INTEGER REFERENCES PriTab(pid" +
			"))");
			if (!conn.getAutoCommit())
				conn.commit();
			st.close();
			st = null;
		} catch (SQLException e) {
			// Just print the trace
			e.printStackTrace();
		} finally {
			try { if (st != null) st.close(); } catch (SQLException e) { }
		}
	}
}
