/*
 * Stand-in for the vendor's web service, which can't be had here: a small working replacement written
 * from the app's callers (not the vendor's code). It listens on this machine (127.0.0.1) only and does
 * its work from the small data set in DataSet.java, kept in a SQLite file under a temporary folder.
 * Paths served (one server for all the app's host settings):
 *   /SoftwareOrder.aspx?servicename=Point_List|Point_ListGaon|Get_VerNo|Get_Booth|Insert_Vidhansabha|Notification|SurveyPointable
 *   /dbcreate/dbcreate.php, /dbcreate/dirdelete.php, /CurrentDatabase/<folder>/databasesElectiondatabase.zip
 *   /Test.aspx/?req_id=0&msg=<order>, /RajyakartaWebservicess_new.aspx
 * Anything else (Block_MobileCode among them) gets 404.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VendorService {

    static final String ZIP = "databasesElectiondatabase.zip";
    static final String VAC = "databasesElectiondatabase.vac";
    // The tables NewDownloadActivity pages through
    static final List<String> TABLES = Arrays.asList("MatadarFirstYadi", "AllAlphabateSummery", "AllDubarVoterSummery",
            "AllFamilyReportSummery", "AllHouseNoSummery", "AllSurnameSummery", "Bhag", "Booth", "Color_Master", "Constituency",
            "Education", "GaonMaster", "Hudde", "Jat", "KaryakartaMaster", "KaryakartaVibhagani", "Profession", "Sangatana",
            "SectionwiseAddressSummery", "StandardCast");
    // A criterion term as the app writes them: "RefNo>0", "Yadibhag  in (1,2)", "ConstNo in(101)"
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(?:>\\s*(-?\\d+)|(?i:in)\\s*\\(([\\d\\s,]*)\\))");

    /** Every request received, as "path?query" (raw, as sent). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The parameters of each row Insert_Vidhansabha accepted. */
    public final List<Map<String, String>> voterUpdates = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final HttpServer server;
    private final File root, masterFile, dbRoot;
    private final Connection master;

    private VendorService(HttpServer server, File root) throws SQLException {
        this.server = server;
        this.root = root;
        masterFile = new File(root, "master.db");
        dbRoot = new File(root, "CurrentDatabase");
        master = open(masterFile);
        Statement st = master.createStatement();
        for (String sql : DataSet.SCHEMA) st.execute(sql);
        for (String sql : DataSet.DATA) st.execute(sql);
        st.close();
    }

    public static VendorService start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final VendorService s;
        try {
            s = new VendorService(server, Files.createTempDirectory("vendorservice").toFile());
        } catch (SQLException e) {
            throw new IOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.handle(ex);
            }
        });
        server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        try {
            master.close();
        } catch (SQLException ignored) {
        }
        delete(root);
    }

    public static void main(String[] args) throws Exception {
        final VendorService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        System.out.println("Vendor service stand-in at " + s.url());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            requests.add(path + (query == null ? "" : "?" + query));
            Map<String, String> p = params(query);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(body));
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.equals("/softwareorder.aspx")) {
                softwareOrder(ex, p);
            } else if (lower.equals("/dbcreate/dbcreate.php")) {
                send(ex, 200, "text/html; charset=utf-8", dbCreate(p));
            } else if (lower.equals("/dbcreate/dirdelete.php")) {
                File dir = folder(p.get("dnm"));
                send(ex, 200, "text/html; charset=utf-8", dir != null && dir.exists() && delete(dir) ? "Deleted" : "Not Found");
            } else if ((lower.equals("/test.aspx") || lower.equals("/test.aspx/")) && "0".equals(p.get("req_id"))) {
                send(ex, 200, "text/plain; charset=utf-8", uploadConfig(p.get("msg")));
            } else if (lower.equals("/rajyakartawebservicess_new.aspx")) {
                tableRows(ex, p);
            } else if (lower.startsWith("/currentdatabase/")) {
                zipFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "Not Found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void softwareOrder(HttpExchange ex, Map<String, String> p) throws Exception {
        String service = String.valueOf(p.get("servicename")), order = p.get("OrderID");
        String json = null, text = null;
        if (service.equals("Point_List")) {
            json = "{\"Point_list\":" + rows("SELECT c.StateNo AS Stateno,c.ConstNo AS AC_no,c.StateName AS Sate_nm,k.ConstNameEnglish AS ACname"
                    + " FROM OrderConst c JOIN Constituency k ON k.ConstituencyNo=c.ConstNo WHERE c.OrderID=? ORDER BY c.ConstNo", order) + "}";
        } else if (service.equals("Point_ListGaon")) {
            json = "{\"Point_ListGaon\":" + rows("SELECT (SELECT group_concat(SrNo) FROM (SELECT b.SrNo FROM Booth b WHERE b.ConstNo=v.ConstNo"
                    + " AND b.GaonNo=v.GaonNo ORDER BY b.SrNo)) AS PartNos,v.GaonName,v.GaonNameEng FROM Village v WHERE v.StateNo=? AND v.ConstNo=?"
                    + " ORDER BY v.GaonNo", p.get("Stateno"), p.get("AC_no")) + "}";
        } else if (service.equals("Get_VerNo")) {
            Map<String, Object> o = one("SELECT Version,UmedvarEnglish,Umedvar,WithMobile,NameOfContestant,Nivadnuk FROM Orders WHERE OrderID=?", order);
            text = o == null ? "Invalid Order" : url() + "#" + o.get("Version") + "#" + o.get("UmedvarEnglish") + "#" + o.get("Umedvar")
                    + "#" + o.get("WithMobile") + "#" + o.get("NameOfContestant") + "#" + o.get("Nivadnuk");
        } else if (service.equals("Get_Booth")) {
            List<Object> args = new ArrayList<>();
            String where = criteria("Booth", p.get("Criteria"), args);
            text = where == null ? "fail"
                    : "{\"Booth\":" + rows("SELECT Name,BoothNameEnglish,ConstNo,SrNo FROM Booth WHERE " + where + " ORDER BY ConstNo,SrNo", args.toArray()) + "}";
        } else if (service.equals("Insert_Vidhansabha")) {
            boolean known = one("SELECT 1 FROM OrderConst c JOIN MatadarFirstYadi m ON m.ConstNo=c.ConstNo WHERE m.ConstNo=? AND m.YadiBhag=? AND m.SrNo=? AND c.OrderID=?",
                    p.get("ConstNO"), p.get("PartNo"), p.get("SrnoInpart"), p.get("OrderNo")) != null;
            if (known) voterUpdates.add(p);
            text = known ? "success" : "fail";
        } else if (service.equals("Notification")) {
            json = "{\"Notification\":" + rows("SELECT NOtificationID AS NotificationID,NotificationDate,NotificationDetails,NotificationTitle,OrderID"
                    + " FROM Notification WHERE OrderID=? AND NOtificationID>? ORDER BY NOtificationID", order, number(p.get("NotificationID"))) + "}";
        } else if (service.equals("SurveyPointable")) {
            json = "{\"SurveyPointable\":" + rows("SELECT ID,ColorCode,Point,OrderID FROM SurveyPointable WHERE OrderID=? AND ID>? ORDER BY ID",
                    order, number(p.get("ID"))) + "}";
        }
        if (json != null) send(ex, 200, "application/json; charset=utf-8", json);
        else if (text != null) send(ex, 200, "text/html; charset=utf-8", text);
        else send(ex, 404, "text/plain", "Not Found");
    }

    // Builds the order's database for the chosen booths, zips it into the order's folder and answers its address
    private String dbCreate(Map<String, String> p) throws Exception {
        String fold = p.get("distfold"), ac = p.get("orifold"), state = p.get("statename"), booths = p.get("booths");
        if (fold == null || ac == null || state == null) return "Invalid request";
        String order = fold.substring(fold.lastIndexOf('-') + 1), user = fold.substring(0, Math.max(fold.lastIndexOf('-'), 0));
        if (one("SELECT 1 FROM Orders o JOIN OrderConst c ON c.OrderID=o.OrderID WHERE o.OrderID=? AND c.ConstNo=? AND c.StateNo=?",
                order, ac, state.split("-")[0]) == null) {
            return "Order " + order + " has no data for constituency " + ac;
        }
        List<Object> parts = new ArrayList<>();
        if (booths == null || booths.trim().isEmpty()) {
            for (Map<String, Object> b : list("SELECT SrNo FROM Booth WHERE ConstNo=? ORDER BY SrNo", ac)) parts.add(b.get("SrNo"));
        } else {
            for (String b : booths.split("[_,]")) {
                if (!b.trim().matches("\\d+")) return "Invalid booth list " + booths;
                if (one("SELECT 1 FROM Booth WHERE ConstNo=? AND SrNo=?", ac, b.trim()) == null) return "Booth " + b.trim() + " not found in constituency " + ac;
                parts.add(Integer.valueOf(b.trim()));
            }
        }
        if (parts.isEmpty()) return "No booths in constituency " + ac;
        File dir = folder(fold);
        if (dir == null) return "Invalid folder name";
        dir.mkdirs();
        File vac = new File(dir, VAC);
        vac.delete();
        build(vac, order, ac, parts, user, "true".equalsIgnoreCase(p.get("isnomobile")));
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, ZIP)));
        try {
            zip.putNextEntry(new ZipEntry(VAC));
            copy(new FileInputStream(vac), zip);
            zip.closeEntry();
        } finally {
            zip.close();
        }
        vac.delete();
        return url() + "/CurrentDatabase/" + URLEncoder.encode(fold, "UTF-8") + "/" + ZIP;
    }

    private void build(File vac, String order, String ac, List<Object> parts, String user, boolean noMobile) throws SQLException {
        Connection db = open(vac);
        try {
            Statement st = db.createStatement();
            for (String sql : DataSet.SCHEMA) st.execute(sql);
            exec(db, "ATTACH DATABASE ? AS m", masterFile.getPath());
            String in = "?" + repeat(",?", parts.size() - 1);
            List<Object> args = new ArrayList<>();
            args.add(ac);
            args.addAll(parts);
            exec(db, "INSERT INTO Constituency SELECT * FROM m.Constituency WHERE ConstituencyNo=?", ac);
            exec(db, "INSERT INTO Booth SELECT * FROM m.Booth WHERE ConstNo=? AND SrNo IN (" + in + ")", args.toArray());
            exec(db, "INSERT INTO MatadarFirstYadi SELECT * FROM m.MatadarFirstYadi WHERE ConstNo=? AND YadiBhag IN (" + in + ") ORDER BY YadiBhag,SrNo", args.toArray());
            st.execute("INSERT INTO Jat SELECT * FROM m.Jat");
            st.execute("INSERT INTO Color_Master SELECT * FROM m.Color_Master");
            if (noMobile) st.execute("UPDATE MatadarFirstYadi SET MobileNo=''");
            // the voters' photo column, as SplashScreen.CreateDB's ALTER adds it: the voter lists read it
            st.execute("ALTER TABLE MatadarFirstYadi ADD COLUMN VoterImage Blob");
            st.execute("INSERT INTO Bhag SELECT * FROM m.Bhag");
            // The report tables, counted from the voters put in: the app never computes them itself
            String per = "FROM MatadarFirstYadi GROUP BY ConstNo,YadiBhag,";
            st.execute("INSERT INTO AllAlphabateSummery(Alphabate,AlphabateEnglish,ConstNo,Yadibhag,TotalVoter) SELECT substr(Surname,1,1),"
                    + "substr(SurnameEnglish,1,1),ConstNo,YadiBhag,count(*) " + per + "substr(Surname,1,1),substr(SurnameEnglish,1,1)");
            st.execute("INSERT INTO AllSurnameSummery(Surname,TotalMatadar,SurnameEnglish,ConstNo,Yadibhag) SELECT Surname,count(*),SurnameEnglish,"
                    + "ConstNo,YadiBhag " + per + "Surname,SurnameEnglish");
            st.execute("INSERT INTO SectionwiseAddressSummery(ConstNo,Yadibhag,SectionNo,Building,BuildingEnglish,TotalVoter) SELECT ConstNo,YadiBhag,"
                    + "SectionNo,Building,BuildingEnglish,count(*) " + per + "SectionNo");
            st.execute("INSERT INTO AllFamilyReportSummery(Surname,SurnameEnglish,Building,HouseNo,HouseNoEnglish,ConstNo,Yadibhag,BuildingEnglish,"
                    + "TotalVoter,SectionNo) SELECT Surname,SurnameEnglish,Building,HouseNo,HouseNoEnglish,ConstNo,YadiBhag,BuildingEnglish,count(*),"
                    + "SectionNo " + per + "SectionNo,HouseNo,Surname,SurnameEnglish");
            st.execute("INSERT INTO AllHouseNoSummery(HouseNo,HouseNoEnglish,TotalVoter,ConstNo,Yadibhag) SELECT HouseNo,HouseNoEnglish,count(*),"
                    + "ConstNo,YadiBhag " + per + "HouseNo");
            st.execute("INSERT INTO AllDubarVoterSummery(ConstNo,Yadibhag,SrNo,Fullname,EnglishFullname,TotalVoter,Sex,Age,SectionNo,SexEnglish,DubarId)"
                    + " SELECT ConstNo,YadiBhag,SrNo,FullName,EnglishFullName,d.n,Sex,Age,SectionNo,SexEnglish,d.id FROM MatadarFirstYadi JOIN"
                    + " (SELECT FullName AS f,count(*) AS n,min(RefNo) AS id FROM MatadarFirstYadi GROUP BY FullName HAVING count(*)>1) d ON d.f=FullName");
            for (String t : new String[]{"AllAlphabateSummery", "AllSurnameSummery", "SectionwiseAddressSummery", "AllFamilyReportSummery",
                    "AllHouseNoSummery", "AllDubarVoterSummery"}) {
                st.execute("UPDATE " + t + " SET RefNo=rowid");
            }
            StringBuilder yadi = new StringBuilder();
            for (Object b : parts) yadi.append(yadi.length() > 0 ? "," : "").append(b);
            exec(db, "INSERT INTO OperatingSettings(ID,SolutionID,NameOfContestant,Nivadnuk,Umedvar,UmedvarEnglish,Version,FileType,Yadi,"
                    + "ConstNo,ConstName,TotalMale,TotalFemale,TotalVoters,DefaultLang,UserName,DataUpdationOn,AppStat,isOnline)"
                    + " SELECT 1,o.OrderID,o.NameOfContestant,o.Nivadnuk,o.Umedvar,o.UmedvarEnglish,o.Version,0,?,?,"
                    + "(SELECT ConstituencyName FROM Constituency),(SELECT count(*) FROM MatadarFirstYadi WHERE SexEnglish='M'),"
                    + "(SELECT count(*) FROM MatadarFirstYadi WHERE SexEnglish='F'),(SELECT count(*) FROM MatadarFirstYadi),0,?,date('now'),0,0"
                    + " FROM m.Orders o WHERE o.OrderID=?", yadi.toString(), ac, user, order);
            st.execute("INSERT INTO android_metadata VALUES ('en_US')");
            st.execute("DETACH DATABASE m");
            st.close();
        } finally {
            db.close();
        }
    }

    // Last line: host,database,user,password,table of the order's upload server
    private String uploadConfig(String order) throws SQLException {
        Map<String, Object> o = one("SELECT UploadDb,UploadUser,UploadPassword,UploadTable FROM Orders WHERE OrderID=? AND UploadTable<>''", order);
        return o == null ? "No upload server for order " + order
                : "127.0.0.1," + o.get("UploadDb") + "," + o.get("UploadUser") + "," + o.get("UploadPassword") + "," + o.get("UploadTable");
    }

    // GetCount=1: the number of rows; else rows StartRow..EndRow (from 1) as {"<table>":[...]} in the table's column order
    private void tableRows(HttpExchange ex, Map<String, String> p) throws Exception {
        String table = p.get("servicename");
        if (!TABLES.contains(table)) {
            send(ex, 404, "text/plain", "Not Found");
            return;
        }
        List<Object> args = new ArrayList<>();
        String where = criteria(table, p.get("Criateria"), args);
        if (where == null) {
            send(ex, 400, "text/plain", "Invalid Criateria");
            return;
        }
        Map<String, String> cols = columns(table);
        String constCol = table.equals("Constituency") ? "ConstituencyNo" : cols.get("constno");
        if (constCol != null) {
            where += " AND " + constCol + "=?";
            args.add(p.get("ConstNo"));
        }
        if (one("SELECT 1 FROM OrderConst WHERE OrderID=? AND ConstNo=?", p.get("OrderNo"), p.get("ConstNo")) == null) where += " AND 0";
        if ("1".equals(p.get("GetCount"))) {
            send(ex, 200, "text/html; charset=utf-8", String.valueOf(one("SELECT count(*) AS n FROM " + table + " WHERE " + where, args.toArray()).get("n")));
            return;
        }
        long start = Math.max(number(p.get("StartRow")), 1), end = number(p.get("EndRow"));
        args.add(Math.max(end - start + 1, 0));
        args.add(start - 1);
        send(ex, 200, "application/json; charset=utf-8",
                "{\"" + table + "\":" + rows("SELECT * FROM " + table + " WHERE " + where + " ORDER BY rowid LIMIT ? OFFSET ?", args.toArray()) + "}");
    }

    private void zipFile(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        File dir = seg.length == 4 && seg[3].equals(ZIP) ? folder(URLDecoder.decode(seg[2], "UTF-8")) : null;
        File zip = dir == null ? null : new File(dir, ZIP);
        if (zip == null || !zip.isFile()) {
            send(ex, 404, "text/plain", "Not Found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, zip.length());
        copy(new FileInputStream(zip), ex.getResponseBody());
    }

    // "col>n" and "col in (a,b)" terms joined by "and", on the table's own columns; null when it is anything else
    private String criteria(String table, String crit, List<Object> args) throws SQLException {
        StringBuilder where = new StringBuilder("1=1");
        if (crit == null || crit.trim().isEmpty()) return where.toString();
        Map<String, String> cols = columns(table);
        for (String term : crit.trim().split("(?i)\\s+and\\s+")) {
            Matcher m = TERM.matcher(term.trim());
            if (!m.matches() || !cols.containsKey(m.group(1).toLowerCase(Locale.ROOT))) return null;
            where.append(" AND ").append(cols.get(m.group(1).toLowerCase(Locale.ROOT)));
            if (m.group(2) != null) {
                where.append(">?");
                args.add(Long.valueOf(m.group(2)));
            } else {
                StringBuilder in = new StringBuilder();
                for (String v : m.group(3).split(",")) {
                    if (v.trim().isEmpty()) continue;
                    in.append(in.length() > 0 ? ",?" : "?");
                    args.add(Long.valueOf(v.trim()));
                }
                where.append(" IN (").append(in).append(")");
            }
        }
        return where.toString();
    }

    private Map<String, String> columns(String table) throws SQLException {
        Map<String, String> cols = new LinkedHashMap<>();
        for (Map<String, Object> c : list("PRAGMA table_info(" + table + ")")) {
            cols.put(String.valueOf(c.get("name")).toLowerCase(Locale.ROOT), String.valueOf(c.get("name")));
        }
        return cols;
    }

    // The order's folder under CurrentDatabase; null for a name that would lead elsewhere
    private File folder(String name) throws IOException {
        if (name == null || name.isEmpty() || name.startsWith(".")) return null;
        File f = new File(dbRoot, name);
        return f.getCanonicalFile().getParentFile().equals(dbRoot.getCanonicalFile()) ? f : null;
    }

    private String rows(String sql, Object... args) throws SQLException {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, Object> row : list(sql, args)) {
            json.append(json.length() > 1 ? "," : "").append("{");
            int i = 0;
            for (Map.Entry<String, Object> e : row.entrySet()) {
                json.append(i++ > 0 ? "," : "").append(quote(e.getKey())).append(":");
                Object v = e.getValue();
                json.append(v instanceof Number ? v.toString() : quote(v == null || v instanceof byte[] ? "" : v.toString()));
            }
            json.append("}");
        }
        return json.append("]").toString();
    }

    private Map<String, Object> one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = list(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<Map<String, Object>> list(String sql, Object... args) throws SQLException {
        PreparedStatement ps = master.prepareStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } finally {
            ps.close();
        }
    }

    private static void exec(Connection db, String sql, Object... args) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.execute();
        } finally {
            ps.close();
        }
    }

    // Straight from the driver, not through DriverManager, which may not see it from a test's class loader
    private static Connection open(File f) throws SQLException {
        return new org.sqlite.JDBC().connect("jdbc:sqlite:" + f.getPath(), new Properties());
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        if (query == null) return p;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static long number(String s) {
        return s != null && s.trim().matches("-?\\d+") ? Long.parseLong(s.trim()) : 0;
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        return f.delete();
    }
}
