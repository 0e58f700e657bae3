package DBstep;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class iDBManager2000
{

    // This class implements all the database routines and methods

    public String UserName             = null;
    public String PassWord             = null;
    public String ClassString          = null;
    public String ConnectionString     = null;
    public Connection Conn;
    public Statement Stmt;

    public iDBManager2000()
    {
        // Class Constructor
        // Two important strings
        // 1) ClassString - which JDBC driver to use
        // 2) ConnectionString - Runtime application connection string

        ClassString    = "org.gjt.mm.mysql.Driver";
        ConnectionString = "jdbc:mysql://localhost/pdfdbdemo";
        UserName       = "root";
        PassWord       = "root";
    }
    // Connect to database using the configured JDBC driver
    public boolean OpenConnection()
    {
        // Open connection after the datasource is established

        boolean bConn = true;

        try{
                // Load the driver
                Class.forName(ClassString);
                // Credentials are left out only when both are null.
                if (UserName == null && PassWord == null)
                    Conn = DriverManager.getConnection(ConnectionString);
                else
                    Conn = DriverManager.getConnection(ConnectionString, UserName, PassWord);

                Stmt = Conn.createStatement();
            }
        catch(Exception e)
        {
            System.out.println(e.toString());
            bConn = false;
        }
        return bConn;
    }
    // Close the connections after the program execution
    public void CloseConnection()
    {
        try
        {
            Stmt.close();
            Conn.close();
            Conn = null;
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
    }

    // Get the System Date and Time
    public String GetDateTime()
    {
        Calendar Cal;
        SimpleDateFormat dFmt;

        Cal = Calendar.getInstance();
        // HH gives the 24-hour clock, so one in the afternoon is 13:00:00.
        dFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return dFmt.format(Cal.getTime());
    }

    // Get the System Date
    public Date GetDate()
    {
        Calendar Cal;
        SimpleDateFormat dFmt;

        Cal = Calendar.getInstance();
        dFmt = new SimpleDateFormat("yyyy-MM-dd");

        // Formatting to yyyy-MM-dd first drops the time of day before converting to java.sql.Date.
        return Date.valueOf(dFmt.format(Cal.getTime()));
    }

    public int GetMaxID(String TableName, String ColumnName)
    {
        int iMaxID = 0;
        boolean bOpened = false;
        String SQL;
        ResultSet rsTemp;

        // Build an SQL and execute
        SQL = "select max(" + ColumnName + ")+1 as MaxID from " + TableName;
        // Open a connection only when none exists, and close it afterwards only if this call
        // opened it.
        if (Conn == null)
        {
            if (OpenConnection() == true)
                bOpened = true;
        }

        try
        {
            rsTemp = ExecuteQuery(SQL);
            // An empty table gives MAX as NULL, which getInt reads as 0, so the result is 0 there
            // and also when the query fails. A top value of 41 returns 42.
            if (rsTemp.next())
                iMaxID = rsTemp.getInt("MaxID");
            rsTemp.close();
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }

        // Close the connection at this scope
        if (bOpened == true)
            CloseConnection();

        return iMaxID;
    }

    public ResultSet ExecuteQuery(String SQL)
    {
        ResultSet Rs = null;
        try
        {
            // Every query shares one Statement, so running another query closes any ResultSet this
            // one returned. Returns null on failure.
            Rs = Stmt.executeQuery(SQL);
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
        return Rs;
    }

    public int ExecuteUpdate(String SQL)
    {
        int ReturnValue = 0;
        try
        {
            // Returns 0 on failure, the same as when no rows change.
            ReturnValue = Stmt.executeUpdate(SQL);
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
        return ReturnValue;
    }
}
