import DBstep.iDBManager2000;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

// Adds a note with the next free ID and lists all notes; see README.md for how to run it.
public class Example
{
    public static void main(String[] args) throws Exception
    {
        iDBManager2000 Db = new iDBManager2000();
        if (!Db.OpenConnection())
            return;
        Db.ExecuteUpdate("create table if not exists Notes (ID int primary key, Text varchar(100))");
        int ID = Db.GetMaxID("Notes", "ID");
        PreparedStatement Ps = Db.Conn.prepareStatement("insert into Notes values (?, ?)");
        Ps.setInt(1, ID);
        Ps.setString(2, "note " + ID);
        Ps.executeUpdate();
        Ps.close();
        ResultSet Rs = Db.ExecuteQuery("select ID, Text from Notes order by ID");
        while (Rs.next())
            System.out.println(Rs.getInt("ID") + " " + Rs.getString("Text"));
        Rs.close();
        System.out.println(Db.GetDateTime() + " " + Db.GetDate());
        Db.CloseConnection();
    }
}
