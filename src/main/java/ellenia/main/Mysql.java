/*
 * Stores player reports in ReportDatenbank, one row per reported name, and reads them back by that
 * name. The expected order is connect, then createTables, then the query methods. Each
 * single-value getter returns a column of the first matching row, or "" when no row matches or an
 * SQLException occurs. Every SQLException is printed and swallowed, so callers see empty defaults
 * instead of errors. A report starts with status "0" and supporter "Niemand"; addSupportertoReport
 * moves it to "On" with a supporter name, and deleteReport removes it.
 */
package ellenia.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Static JDBC helper around one shared connection; every query method expects connect to have set
 * con.
 */
public class Mysql {

	/**
	 * Null until connect succeeds; Mysql_supporter inherits and uses this same field.
	 */
	public static Connection con;
	
	public static void connect() {
		// Repeated calls keep the existing connection instead of opening another.
		if(!isConnected()) {
			try {
				con = DriverManager.getConnection("jdbc:mysql://"+Main.host+":"+Main.port+"/"+Main.data+"?autoReconnect=true",Main.user,Main.pass);
				Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[ReportSys] Mysql Verbunden!");
			} catch (SQLException e) {  
				// On failure con stays null, which makes isConnected false and leads Main to
				// disable the plugin.
				e.printStackTrace();
			}
		}
	}
	
	public static void disconnect() {
		if(isConnected()) {
			try {
				con.close();
				System.out.println("Mysql Getrennt!");
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static boolean isConnected() {
		// A closed but non-null connection still counts as connected.
		return con != null;
	}
	
	public static void createTables() {
		
		if(isConnected()) {
			// IF NOT EXISTS makes rerunning this on each enable harmless; both statements share
			// one try, so a failure on the first skips the second.
			try (Statement st = con.createStatement()) {
				st.executeUpdate("CREATE TABLE IF NOT EXISTS ReportDatenbank (ReportetUser VARCHAR(100),ReportetUUID VARCHAR(100),VonUser VARCHAR(100),VonUUID VARCHAR(100),AufServer VARCHAR(100),Grund VARCHAR(100),InAbeit VARCHAR(100),Supporter VARCHAR(100))");
				// BeabeiteteReports is a VARCHAR like every other column, so the handled-report
				// count is stored and passed around as text.
				st.executeUpdate("CREATE TABLE IF NOT EXISTS SupporterStats (Supporter VARCHAR(100),SupporterUUID VARCHAR(100),Login VARCHAR(100),BeabeiteteReports VARCHAR(100))");
		
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
	
	}
	
	
	/**
	 * Runs the given SQL text as-is with no bound parameters, so the caller builds the complete
	 * statement.
	 */
	public static void update(String query) {
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.executeUpdate();
		
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	

	
	/**
	 * Returns one reported name per row, in database order; Main uses only the list size as the
	 * open-report count.
	 */
	public static ArrayList<String> getAllReportet() {
		ArrayList<String> allreports = new ArrayList<String>();
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank")) {
			ResultSet rs = st.executeQuery();
			
			while(rs.next()) {
				allreports.add(rs.getString("ReportetUser"));
			}
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return allreports;
		
	}
	
	/**
	 * True as soon as one row with this exact ReportetUser exists; an SQL error also gives false.
	 */
	public static boolean isReportet(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return true;
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	/**
	 * This getter and the six after it share one pattern: select by ReportetUser, read one column
	 * from the first row, else return "", which cannot be told apart from a stored empty value.
	 */
	public static String getReportUUID(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("ReportetUUID");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public static String getReportVonName(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("VonUser");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public static String getReportVonUUID(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("VonUUID");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public static String getServer(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("AufServer");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public static String getReportGrund(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("Grund");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	/**
	 * Holds "0" from addReport and "On" after addSupportertoReport.
	 */
	public static String getReportStatus(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("InAbeit");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	/**
	 * Holds "Niemand" until addSupportertoReport stores a supporter name.
	 */
	public static String getSupporter(String repname) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM ReportDatenbank WHERE ReportetUser = ?")) {
			st.setString(1, repname);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("Supporter");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public static void addReport(String repname,String vonname,String grund) {
		// Both UUIDs are looked up before the duplicate check, so the lookups run even when no row
		// will be inserted.
		String repuuid = UUIDman.getUUID(repname).toString();
		String vonuuid = UUIDman.getUUID(vonname).toString();
		
		// A second report on an already reported name is dropped, keeping the first reporter and
		// reason.
		if(!isReportet(repname)) {
			try (PreparedStatement st = con.prepareStatement("INSERT INTO ReportDatenbank(ReportetUser,ReportetUUID,VonUser,VonUUID,AufServer,Grund,InAbeit,Supporter) VALUES (?,?,?,?,?,?,?,?)")) {
				st.setString(1, repname);
				st.setString(2, repuuid); 
				st.setString(3, vonname);
				st.setString(4, vonuuid);
				st.setString(5, Main.ownername);
				st.setString(6, grund);
				st.setString(7, "0");
				st.setString(8, "Niemand");
				
				st.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			}
	}
	
	public static void addSupportertoReport(String repname, String Supporter) {
		if(isReportet(repname)) {
			// The two updates run separately without a transaction;
			// addSupportertoReport("p1","s1") sets InAbeit to "On", then Supporter to "s1". If the
			// first throws, the second is skipped.
			try (PreparedStatement st = con.prepareStatement("UPDATE ReportDatenbank SET InAbeit = ? WHERE ReportetUser = ?");
					PreparedStatement sr = con.prepareStatement("UPDATE ReportDatenbank SET Supporter = ? WHERE ReportetUser = ?")) {
				st.setString(1, "On");
				st.setString(2, repname); 
				st.executeUpdate();
				
				sr.setString(1, Supporter);
				sr.setString(2, repname); 
				sr.executeUpdate();
				
				} catch (SQLException e) {
				e.printStackTrace();
				}
		}
		
	}
	
	
	public static void deleteReport(String user) {
		// Rows are matched by the UUID resolved from the name, not by ReportetUser, so every row
		// with that ReportetUUID is removed.
		String uuid =UUIDman.getUUID(user).toString(); 
		update("DELETE FROM `ReportDatenbank` WHERE ReportetUUID ='" + uuid + "'");
	}
	
}
