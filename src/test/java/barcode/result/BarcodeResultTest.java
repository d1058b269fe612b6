/*
 * Checks that BarcodeResult gives the same answers from two RawBarcode shapes: tag 0 wrapping a
 * zzyb of constructor-built sections, and tag 7 wrapping a zzu. The fixtures feed both branches
 * the same letters, so the expected strings reveal which constructor argument each branch maps to
 * each named field. Where the branches differ, the G string shows a reordering and the F string
 * keeps argument order. Accessors return null for missing sections, and getFormat keeps only 256,
 * reporting -1 otherwise.
 */
package barcode.result;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import com.google.android.gms.internal.mlkit_vision_barcode.*;
import contact.PersonName;
import detector.RawBarcode;
import java.util.Arrays;
import model.WifiInfo;
import org.junit.Test;
import structured.StructuredData;
import value.TypedValue;

public class BarcodeResultTest {

    /**
     * The bounding box is the min and max of these corners: x from 10 to 50, y from 5 to 40.
     */
    private static final Point[] CORNERS = {new Point(10, 20), new Point(50, 5), new Point(30, 40)};
    /**
     * Address lines are compared by reference later, showing the array is passed through
     * unchanged.
     */
    private static final String[] LINES = {"l1", "l2"};

    // All sections filled: G via zzyb getters (format 0), F via zzu fields (format 7).
    private static final BarcodeResult G = getters();
    /**
     * Both fixtures are built once and shared, since the tests only read them.
     */
    private static final BarcodeResult F = fields();

    private static BarcodeResult getters() {
        zzxu email = new zzxu(1, "a@x", "e3", "e4");
        zzxx phone = new zzxx(2, "555");
        // Format 256 in both fixtures, the only value getFormat keeps.
        return new BarcodeResult(new RawBarcode(0, new zzyb(256,
                new zzxr(new zzxq("END"), new zzxq("START"), "c", "d", "e", "f", "g"),
                new zzxs(new zzxw("a", "b", "c", "d", "e", "f", "g"), "org", "boss",
                        new zzxp[] {new zzxp(3, LINES), null}, new zzxu[] {email, null},
                        new zzxx[] {phone, null}, new String[] {"u1", "u2"}),
                new zzxt("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"),
                email, new zzxv(1.5, 2.5), phone, new zzxy("site", "u.io"),
                new zzxz("msg", "123"), new zzya(3, "pw", "net"), CORNERS)));
    }

    /**
     * Same values as getters(), but in the zzu argument order, with sections like wifi and
     * calendar taking their arguments in a different order.
     */
    private static BarcodeResult fields() {
        zzn email = new zzn(1, "a@x", "e3", "e4");
        zzq phone = new zzq(2, "555");
        return new BarcodeResult(new RawBarcode(7, new zzu(256, CORNERS, email, phone,
                new zzr("site", "u.io"), new zzt("net", "pw", 3), new zzs("msg", "123"),
                new zzo(1.5, 2.5),
                new zzk("a", "b", "c", "d", "e", new zzj("START"), new zzj("END")),
                new zzl(new zzp("a", "b", "c", "d", "e", "f", "g"), "org", "boss",
                        new zzq[] {phone, null}, new zzn[] {email, null},
                        new String[] {"u1", "u2"}, new zzi[] {new zzi(3, LINES), null}),
                new zzm("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"))));
    }

    /**
     * Every section is null so the null paths can be tested with any format value.
     */
    private static BarcodeResult emptyG(int format) {
        return new BarcodeResult(new RawBarcode(0,
                new zzyb(format, null, null, null, null, null, null, null, null, null, null)));
    }

    private static BarcodeResult emptyF(int format) {
        return new BarcodeResult(new RawBarcode(7,
                new zzu(format, null, null, null, null, null, null, null, null, null, null)));
    }

    /**
     * Arrays.toString joins values as "[a, b]" and prints null elements as "null", so one string
     * compare checks both values and order.
     */
    private static String j(Object... v) {
        return Arrays.toString(v);
    }

    private static String email(Email e) {
        return j(e.type, e.address, e.subject, e.body);
    }

    private static String name(PersonName n) {
        return j(n.formattedName, n.pronunciation, n.prefix, n.first, n.middle, n.last, n.suffix);
    }

    private static String contact(StructuredData c) {
        // Only the first entries are read; the sizes in the expected string show that the null
        // array entries were dropped.
        Phone p = c.phones.get(0);
        Address a = c.addresses.get(0);
        return j(c.organization, c.title, c.phones.size(), p.number, p.type, c.emails.size(),
                c.urls, c.addresses.size(), a.type, a.lines == LINES);
    }

    @Test
    public void contactOrderPerBranch() {
        // Shared tail for both branches: one phone, one email and one address after nulls are
        // dropped, urls kept in order, address type 3, and the same lines array.
        String rest = "[org, boss, 1, 555, 2, 1, [u1, u2], 1, 3, true]";
        StructuredData g = G.getContactInfo();
        // Traced for G: formattedName comes from the 2nd name argument, pronunciation the 6th,
        // prefix the 5th, first the 1st, middle the 4th, last the 3rd and suffix the 7th.
        assertEquals("[b, f, e, a, d, c, g]", name(g.name));
        // The G branch swaps the last two email arguments: subject from "e4" and body from "e3".
        assertEquals("[1, a@x, e4, e3]", email(g.emails.get(0)));
        assertEquals(rest, contact(g));
        StructuredData f = F.getContactInfo();
        assertEquals("[a, b, c, d, e, f, g]", name(f.name));
        assertEquals("[1, a@x, e3, e4]", email(f.emails.get(0)));
        assertEquals(rest, contact(f));
    }

    @Test
    public void eventStartAndEnd() {
        StructuredData g = G.getCalendarEvent();
        // G takes its summary from the 7th string and its description to status from the 3rd to
        // 6th. Its start comes from zzxr's second argument and its end from the first.
        assertEquals("[g, c, d, e, f, START, END]", j(g.summary, g.description, g.location,
                g.organizer, g.status, g.start.rawValue, g.end.rawValue));
        StructuredData f = F.getCalendarEvent();
        // F keeps zzk's order, with start and end as its 6th and 7th arguments.
        assertEquals("[a, b, c, d, e, START, END]", j(f.summary, f.description, f.location,
                f.organizer, f.status, f.start.rawValue, f.end.rawValue));
    }

    @Test
    public void emailSubjectAndBody() {
        assertEquals("[1, a@x, e4, e3]", email(G.getEmail()));
        assertEquals("[1, a@x, e3, e4]", email(F.getEmail()));
    }

    @Test
    public void phoneUrlSmsWifiGeo() {
        for (BarcodeResult r : new BarcodeResult[] {G, F}) {
            Phone p = r.getPhone();
            assertEquals("[555, 2]", j(p.number, p.type));
            TypedValue url = r.getUrl();
            // Both branches give a url kind of 4 and an sms kind of 5, with the first argument as
            // text and the second as target.
            assertEquals("[site, u.io, 4]", j(url.text, url.target, url.kind));
            TypedValue sms = r.getSms();
            assertEquals("[msg, 123, 5]", j(sms.text, sms.target, sms.kind));
            WifiInfo w = r.getWifi();
            // Wifi comes out identical although zzya takes encryption, password, ssid while zzt
            // takes ssid, password, encryption.
            assertEquals("[net, pw, 3]", j(w.ssid, w.password, w.encryptionType));
            GeoPoint geo = r.getGeoPoint();
            assertEquals("[1.5, 2.5]", j(geo.latitude, geo.longitude));
        }
    }

    private static String licence(DriverLicense d) {
        return j(d.documentType, d.firstName, d.middleName, d.lastName, d.gender,
                d.addressStreet, d.addressCity, d.addressState, d.addressZip, d.licenseNumber,
                d.issueDate, d.expiryDate, d.birthDate, d.issuingCountry);
    }

    @Test
    public void licenceOrderPerBranch() {
        // Traced for G: documentType is the 6th argument (f), firstName the 8th (h), and so on; F
        // keeps the argument order a to n.
        assertEquals("[f, h, n, l, i, c, a, b, d, m, j, g, e, k]", licence(G.getDriverLicense()));
        assertEquals("[a, b, c, d, e, f, g, h, i, j, k, l, m, n]", licence(F.getDriverLicense()));
    }

    @Test
    public void boundingBoxFromCorners() {
        for (BarcodeResult r : new BarcodeResult[] {G, F}) {
            // Rect(10, 5, 50, 40) is left, top, right, bottom taken from the corner minima and
            // maxima.
            assertEquals(new Rect(10, 5, 50, 40), r.boundingBox);
            assertSame(CORNERS, r.cornerPoints);
        }
    }

    @Test
    public void formatKeeps256Only() {
        // Each pair is an input format and the expected answer: 256 stays 256, while 0 and 8192
        // give -1.
        for (int[] c : new int[][] {{256, 256}, {0, -1}, {8192, -1}}) {
            assertEquals(c[1], emptyG(c[0]).getFormat());
            assertEquals(c[1], emptyF(c[0]).getFormat());
        }
    }

    @Test
    public void missingSectionsGiveNull() {
        // With every section null, each accessor, the bounding box and the corner points are null
        // in both branches.
        for (BarcodeResult r : new BarcodeResult[] {emptyG(256), emptyF(256)}) {
            assertNull(r.boundingBox);
            assertNull(r.cornerPoints);
            assertNull(r.getContactInfo());
            assertNull(r.getCalendarEvent());
            assertNull(r.getEmail());
            assertNull(r.getPhone());
            assertNull(r.getUrl());
            assertNull(r.getSms());
            assertNull(r.getWifi());
            assertNull(r.getGeoPoint());
            assertNull(r.getDriverLicense());
        }
    }
}
