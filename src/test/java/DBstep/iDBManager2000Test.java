/*
 * Tests iDBManager2000 against a live database: each test gets a fresh manager in Db, some open it
 * and seed table TestIDs through Table, and CloseDb runs after every test. The tests pin down that
 * credentials can come from the fields or the URL, that GetMaxID gives the highest ID plus one or
 * 0 on an empty table, and that bad SQL yields null or 0 instead of throwing.
 */
package DBstep;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;

// Runs against the MariaDB that db/setup.sh sets up, with the constructor's defaults.
public class iDBManager2000Test
{
    iDBManager2000 Db = new iDBManager2000();

    @After
    public void CloseDb()
    {
        // Skips CloseConnection when Conn is null, as in tests that never open Db.
        if (Db.Conn != null)
            Db.CloseConnection();
    }

    // Opens Db and leaves table TestIDs holding these IDs alone.
    void Table(int... IDs) throws SQLException
    {
        assertTrue(Db.OpenConnection());
        Db.ExecuteUpdate("create table if not exists TestIDs (ID int)");
        // Clears rows left by earlier tests so counts and maxima see only the given IDs.
        Db.ExecuteUpdate("delete from TestIDs");
        PreparedStatement Ps = Db.Conn.prepareStatement("insert into TestIDs values (?)");
        for (int ID : IDs)
        {
            Ps.setInt(1, ID);
            Ps.executeUpdate();
        }
        Ps.close();
    }

    @Test
    public void OpenConnection()
    {
        assertTrue(Db.OpenConnection());

        iDBManager2000 Wrong = new iDBManager2000();
        Wrong.PassWord = "wrong";
        assertFalse(Wrong.OpenConnection());

        iDBManager2000 InUrl = new iDBManager2000();
        // Credentials move into the URL and the fields are nulled, so OpenConnection must succeed
        // without UserName and PassWord.
        InUrl.ConnectionString += "?user=root&password=root";
        InUrl.UserName = null;
        InUrl.PassWord = null;
        assertTrue(InUrl.OpenConnection());
        InUrl.CloseConnection();
    }

    @Test
    public void CloseConnection() throws SQLException
    {
        assertTrue(Db.OpenConnection());
        Connection Had = Db.Conn;
        Db.CloseConnection();
        assertTrue(Had.isClosed());
    }

    @Test
    public void GetDateTime() throws Exception
    {
        String Now = Db.GetDateTime();
        assertTrue(Now, Now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        long Then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Now).getTime();
        // Allows five seconds between the returned time and this JVM's clock.
        assertTrue(Now, Math.abs(System.currentTimeMillis() - Then) < 5000);
    }

    @Test
    public void GetDate()
    {
        assertEquals(Date.valueOf(LocalDate.now()), Db.GetDate());
    }

    @Test
    public void GetMaxID() throws SQLException
    {
        Table(7, 41);
        // Highest ID is 41, so 41 + 1 = 42; the 7 does not count.
        assertEquals(42, Db.GetMaxID("TestIDs", "ID"));
        Db.ExecuteUpdate("delete from TestIDs");
        assertEquals(0, Db.GetMaxID("TestIDs", "ID"));
    }

    @Test
    public void GetMaxIDWithNoConnectionOpen() throws SQLException
    {
        Table(15);
        Db.CloseConnection();
        // Runs after CloseConnection; repeating the call checks that GetMaxID keeps working and
        // does not change the table.
        assertEquals(16, Db.GetMaxID("TestIDs", "ID"));
        assertEquals(16, Db.GetMaxID("TestIDs", "ID"));
    }

    @Test
    public void ExecuteQuery() throws SQLException
    {
        Table(5);
        ResultSet Rs = Db.ExecuteQuery("select ID from TestIDs");
        assertTrue(Rs.next());
        assertEquals(5, Rs.getInt("ID"));
        assertFalse(Rs.next());
        // Malformed SQL gives null rather than an exception.
        assertNull(Db.ExecuteQuery("select from"));
    }

    @Test
    public void ExecuteUpdate() throws SQLException
    {
        Table(1, 2, 3);
        // Only rows 2 and 3 match ID > 1, so two rows change.
        assertEquals(2, Db.ExecuteUpdate("update TestIDs set ID = ID + 10 where ID > 1"));
        assertEquals(0, Db.ExecuteUpdate("update nowhere"));
    }
}
