// Small stand-in for the jTDS SQL Server JDBC driver (the real server can't be reached here).
// It accepts every "jdbc:jtds:" URL and, without dialling the address in it, hands the connection on to one
// shared in-memory H2 database in SQL Server mode, where it makes the tables the app's own SQL uses:
// [CastMaster] (CastMaster's caste download and add) and the upload table (UploadToServerProcess inserts into the
// table named by the last field of its configuration line, which must then read UPLOAD_TABLE below).
package net.sourceforge.jtds.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

    private static final String H2_URL = "jdbc:h2:mem:jtds;DB_CLOSE_DELAY=-1;MODE=MSSQLServer;"
            + "DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    private static final String UPLOAD_TABLE = "VoterUpdates";

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        // The URL and info, user and password included, are ignored: every caller shares one
        // in-memory H2 database, kept alive across connections, where jTDS connects to the SQL
        // Server named in the URL.
        Connection connection = new org.h2.Driver().connect(H2_URL, new Properties());
        try (Statement st = connection.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS [CastMaster] ([CastID] INT, [Name] NVARCHAR(200), [OrderNo] INT)");
            // every upload value comes as a quoted string ('' or 'null' among them), so its columns are text
            st.execute("CREATE TABLE IF NOT EXISTS [" + UPLOAD_TABLE + "] ([ConstNO] NVARCHAR(50), [PartNo] NVARCHAR(50),"
                    + " [SrnoInpart] NVARCHAR(50), [Phoneno] NVARCHAR(50), [WhatsappNo] NVARCHAR(50), [EmailID] NVARCHAR(200),"
                    + " [ColourNo] NVARCHAR(50), [CastID] NVARCHAR(50), [Voted] NVARCHAR(10), [IMPVoter] NVARCHAR(200),"
                    + " [AddressChange] NVARCHAR(500), [UpdatedDate] NVARCHAR(50), [IMEI] NVARCHAR(50), [OrderNo] NVARCHAR(50),"
                    + " [UserName] NVARCHAR(200), [UserPhone] NVARCHAR(50), [CardNo] NVARCHAR(50), [FullName_Unicode] NVARCHAR(500),"
                    + " [Status] NVARCHAR(10), [Birthday] NVARCHAR(50), [Is_Visited] NVARCHAR(10), [Other_Info_1] NVARCHAR(500),"
                    + " [Other_Info_2] NVARCHAR(500), [Area] NVARCHAR(50))");
        }
        return connection;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:jtds:");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        // Returns no properties, while jTDS lists the ones its URLs accept.
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
