/*
 * Keeps one SupporterStats row per supporter with a login status and a handled-report count, both
 * as text, and reuses the inherited connection and update helper. Rows are looked up by supporter
 * name. updateSupporterlogin acts as an upsert: it updates Login when a row exists and otherwise
 * inserts one with count "0". updateSupportet only changes existing rows. Reads give "" or false
 * when no row matches or SQL fails.
 */
package ellenia.main;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Mysql_supporter extends Mysql {

	/**
	 * Main compares this result with "On"; "" means no row for the name or an SQL error.
	 */
	public static String getSupporterLogin(String name) {
		try (PreparedStatement st = con.prepareStatement("SELECT Login FROM SupporterStats WHERE Supporter = ?")) {
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("Login");
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		System.out.println("daw");
		return "";
		
	}

	/**
	 * True only when a row exists and Login equals "On" ignoring case; no row or an SQL error
	 * gives false.
	 */
	public static boolean getSupporterLoginbool(String name) {
		try (PreparedStatement st = con.prepareStatement("SELECT Login FROM SupporterStats WHERE Supporter = ?")) {
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				if(!rs.getString("Login").equalsIgnoreCase("On")) {
					return false;
				}
				return true;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return false;
		
	}
	
	public static String getSupportet(String name) {
		try (PreparedStatement st = con.prepareStatement("SELECT * FROM SupporterStats WHERE Supporter = ?")) {
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			
			if(rs.next()) {
				return rs.getString("BeabeiteteReports");
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}

	public static void addSupporter(String name, String beabeitete,String loginstatus) {
		String repuuid = UUIDman.getUUID(name).toString();
		// Inserts only when getSupportet returned its "" no-row value.
		if(getSupportet(name) == "") {
			try (PreparedStatement st = con.prepareStatement("INSERT INTO SupporterStats(Supporter,SupporterUUID,Login,BeabeiteteReports) VALUES (?,?,?,?)")) {
				st.setString(1, name);
				st.setString(2, repuuid); 
				st.setString(3, loginstatus);
				st.setString(4, beabeitete);
				
				st.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			}
	}
	
	public static void updateSupporterlogin(String login,String Supporter) {
		// A row is taken to exist when getSupportet returns anything other than "".
		if(!getSupportet(Supporter).equalsIgnoreCase("")) {
			try (PreparedStatement st = con.prepareStatement("UPDATE SupporterStats SET Login = ? WHERE Supporter = ?")) {
				st.setString(1, login);
				st.setString(2, Supporter);
				
				st.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}else {
			// A newly inserted supporter starts with a handled-report count of "0" and the
			// requested login status.
			addSupporter(Supporter, "0", login);
		}
				
	}
		
		public static void updateSupportet(String supports,String Supporter) {
			
			// Row existence is judged by getSupporterLogin here; no row means the count is not
			// stored at all.
			if(getSupporterLogin(Supporter) != "") {
				try (PreparedStatement st = con.prepareStatement("UPDATE SupporterStats SET BeabeiteteReports = ? WHERE Supporter = ?")) {
					st.setString(1, supports);
					st.setString(2, Supporter);
					
					st.executeUpdate();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
					
	}
		
		
		
		public static void deleteSupporter(String user) {
			// Deletes by the UUID resolved from the name rather than by the Supporter column.
			String uuid =UUIDman.getUUID(user).toString(); 
			update("DELETE FROM `SupporterStats` WHERE SupporterUUID ='" + uuid + "'");
		}

}
