/*
 * Converts java.sql.Date values to and from text in the pattern MMM d, yyyy: an abbreviated month
 * name, an unpadded day and a four-digit year. The factory returns a new adapter only when the
 * token's a field is java.sql.Date.class, and null otherwise.
 */
package db.sqltypes;

import f9.h_2;
import f9.r_2;
import f9.v_2;
import f9.w;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends v_2<java.sql.Date> {

    public static final w factory = new w() {
        @Override
        public <T> v_2<T> a(h_2 gson, l9.a_2<T> typeToken) {
            return typeToken.a == java.sql.Date.class ? (v_2<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each use below locks on the
     * adapter. It uses the default locale, so month abbreviations follow the device language.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public java.sql.Date a(m9.a_2 in) throws IOException {
        // 9 is the reader's token code for a JSON null
        switch (in.t0()) {
            case 9:
                in.d0();
                return null;
            default:
                String str = in.r0();
                try {
                    synchronized (this) {
                        java.util.Date date = format.parse(str);
                        return new java.sql.Date(date.getTime());
                    }
                } catch (ParseException e) {
                    // A ParseException is rethrown wrapped in r_2, with the input text and the
                    // reader's C() value in the message.
                    throw new r_2("Failed parsing '" + str + "' as SQL Date; at path " + in.C(), e);
                }
        }
    }

    @Override
    public void b(m9.b_2 out, java.sql.Date value) throws IOException {
        if (value == null) {
            out.y();
        } else {
            String dateFormatAsString;
            synchronized (this) {
                dateFormatAsString = format.format(value);
            }
            out.U(dateFormatAsString);
        }
    }
}
