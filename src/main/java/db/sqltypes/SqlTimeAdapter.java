/*
 * Converts java.sql.Time values to and from text in the 12-hour pattern hh:mm:ss a; for example,
 * 14:05:09 is written as 02:05:09 PM in an English locale. The factory returns a new adapter only
 * when the token's a field is java.sql.Time.class, and null otherwise.
 */
package db.sqltypes;

import f9.h_2;
import f9.r_2;
import f9.v_2;
import f9.w;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends v_2<java.sql.Time> {

    public static final w factory = new w() {
        @Override
        public <T> v_2<T> a(h_2 gson, l9.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (v_2<T>) new SqlTimeAdapter() : null;
        }
    };

    /**
     * The format is shared by reads and writes and is not thread-safe, hence the synchronized
     * blocks. The pattern has no date fields, so a parsed value keeps the format's default date.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time a(m9.a_2 in) throws IOException {
        // 9 is the reader's token code for a JSON null
        switch (in.t0()) {
            case 9:
                in.d0();
                return null;
            default:
                String str = in.r0();
                try {
                    synchronized (this) {
                        Date date = format.parse(str);
                        return new Time(date.getTime());
                    }
                } catch (ParseException e) {
                    throw new r_2("Failed parsing '" + str + "' as SQL Time; at path " + in.C(), e);
                }
        }
    }

    @Override
    public void b(m9.b_2 out, Time value) throws IOException {
        if (value == null) {
            out.y();
        } else {
            String timeFormatAsString;
            synchronized (this) {
                timeFormatAsString = format.format(value);
            }
            out.U(timeFormatAsString);
        }
    }
}
