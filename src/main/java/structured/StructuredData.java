/*
 * Holds either a calendar event or a contact read from a barcode in one type whose fields are all
 * final. The constructor used decides the shape, and each field of the other shape is set to null.
 */
package structured;

import barcode.result.Address;
import barcode.result.Email;
import barcode.result.Phone;
import contact.PersonName;
import java.util.List;
import model.DateValue;

/** A calendar event or a contact read from a barcode; the other shape's fields are null. */
public final class StructuredData {

    /**
     * Event fields, filled only by the first constructor.
     */
    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    public final DateValue start;
    public final DateValue end;

    /**
     * Contact fields, filled only by the second constructor; the lists are stored as passed, so
     * later changes to them show through here.
     */
    public final PersonName name;
    public final String organization;
    public final String title;
    public final List<Phone> phones;
    public final List<Email> emails;
    public final List<String> urls;
    public final List<Address> addresses;

    /**
     * Null arguments are kept, so a null field alone does not tell the shapes apart: an event
     * built with a null summary and a contact both have summary null.
     */
    public StructuredData(String summary, String description, String location, String organizer,
            String status, DateValue start, DateValue end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
        this.name = null;
        this.organization = null;
        this.title = null;
        this.phones = null;
        this.emails = null;
        this.urls = null;
        this.addresses = null;
    }

    /**
     * Every event field is set to null, so only the seven contact fields can carry values.
     */
    public StructuredData(PersonName name, String organization, String title, List<Phone> phones,
            List<Email> emails, List<String> urls, List<Address> addresses) {
        this.summary = null;
        this.description = null;
        this.location = null;
        this.organizer = null;
        this.status = null;
        this.start = null;
        this.end = null;
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
