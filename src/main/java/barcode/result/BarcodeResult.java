/*
 * Wraps one decoded barcode and turns its payload into plain result objects. The constructor keeps
 * the RawBarcode as source, derives a bounding rectangle from its corner points and stores the
 * points themselves. Every getter later casts source back to RawBarcode and switches on its
 * format: a zzyb payload is read through getter methods, a zzu payload through public fields. Each
 * getter builds its result from whichever sub-object the payload holds and returns null when that
 * sub-object is absent. All fields are final and each getter builds a new object per call, so
 * getters can be called repeatedly and in any order.
 */
package barcode.result;

import common.Preconditions;

import model.DateValue;
import model.WifiInfo;

import api.BarcodeSource;

import detector.RawBarcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzm;
import com.google.android.gms.internal.mlkit_vision_barcode.zzn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzt;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxt;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxy;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzya;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

import contact.PersonName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import structured.StructuredData;

import value.TypedValue;

public final class BarcodeResult
{
    /**
     * Holds the RawBarcode given to the constructor; every getter depends on this, because each
     * one casts source back to RawBarcode before reading its format and payload.
     */
    public final BarcodeSource source;
    /**
     * Smallest axis-aligned rectangle around cornerPoints, or null when the payload supplies no
     * corner points.
     */
    public final Rect boundingBox;
    public final Point[] cornerPoints;

    /**
     * Two separate switches on the same format assign boundingBox and then cornerPoints; each
     * switch has a default branch, so both final fields are assigned on every path.
     */
    public BarcodeResult(RawBarcode rawBarcode)
    {
        this.source = rawBarcode;
        // format 0 carries a zzyb payload, any other value a zzu payload
        switch (rawBarcode.format) {
        case 0:
            zzyb barcode = (zzyb) rawBarcode.payload;
            Point[] points = barcode.zzo();
            // The extreme starting values make the first point replace them; for points (10,20),
            // (50,20), (50,60), (10,60) the scan ends with minX 10, minY 20, maxX 50 and maxY 60,
            // giving Rect(10, 20, 50, 60) in left, top, right, bottom order.
            int minX = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            if (points != null) {
                for (int i = 0; i < points.length; ++i) {
                    Point point = points[i];
                    minX = Math.min(minX, point.x);
                    maxX = Math.max(maxX, point.x);
                    minY = Math.min(minY, point.y);
                    maxY = Math.max(maxY, point.y);
                }
                this.boundingBox = new Rect(minX, minY, maxX, maxY);
            } else {
                this.boundingBox = null;
            }
            break;
        default:
            // Same min/max scan as the format 0 branch, reading the points from the zze field
            // instead of from zzo().
            zzu barcodeFields = (zzu) rawBarcode.payload;
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            if (((zzu) rawBarcode.payload).zze != null) {
                for (int i = 0; i < barcodeFields.zze.length; ++i) {
                    Point point = barcodeFields.zze[i];
                    left = Math.min(left, point.x);
                    right = Math.max(right, point.x);
                    top = Math.min(top, point.y);
                    bottom = Math.max(bottom, point.y);
                }
                this.boundingBox = new Rect(left, top, right, bottom);
            } else {
                this.boundingBox = null;
            }
        }

        switch (rawBarcode.format) {
        case 0:
            // zzo() is called a second time here rather than reusing the array read for the
            // bounding box.
            this.cornerPoints = ((zzyb) rawBarcode.payload).zzo();
            break;
        default:
            // cornerPoints refers to the same array as the payload's zze field, so a change made
            // through either one is visible through the other.
            this.cornerPoints =  ((zzu) rawBarcode.payload).zze;
        }
    }

    public final Email getEmail() {
        // The cast succeeds because the constructor stored a RawBarcode in source; the other
        // getters repeat this pattern.
        RawBarcode rawBarcode = (RawBarcode) this.source;
        Email email = null;

        switch (rawBarcode.format) {
        case 0:
            zzxu emailData = ((zzyb) rawBarcode.payload).zzf();
            if (emailData == null) {
                break;
            }
            // Arguments are passed as zza, zzb, zzd, zzc here but as zza, zzb, zzc, zzd in the zzu
            // branch; keep each mapping as it stands when editing either one.
            email = new Email(emailData.zza(), emailData.zzb(), emailData.zzd(), emailData.zzc());
            break;
        default:
            zzn emailFields = ((zzu) rawBarcode.payload).zzf;
            if (emailFields != null) {
                email = new Email(emailFields.zza, emailFields.zzb, emailFields.zzc, emailFields.zzd);
            }
            break;
        }
        return email;
    }

    public final GeoPoint getGeoPoint() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        GeoPoint geoPoint = null;
        zzo geoFields;
        switch (rawBarcode.format) {
        case 0:
            zzxv geoData = ((zzyb) rawBarcode.payload).zzg();
            if (geoData != null) {
                // Both branches pass their two values in the same order, zza then zzb.
                geoPoint = new GeoPoint(geoData.zza(), geoData.zzb());
            }
            break;
        default:
            geoFields = ((zzu) rawBarcode.payload).zzk;
            if (geoFields != null) {
                geoPoint = new GeoPoint(geoFields.zza, geoFields.zzb);
            }
            break;
        }

        return geoPoint;
    }

    public final Phone getPhone() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        Phone phone = null;
        zzq phoneFields;

        switch (rawBarcode.format) {
        case 0:
            zzxx phoneData = ((zzyb) rawBarcode.payload).zzh();
            if (phoneData != null) {
                // Phone receives zzb before zza, in this branch and in the zzu branch alike, as
                // well as in getContactInfo.
                phone = new Phone(phoneData.zzb(), phoneData.zza());
            }
            break;
        default:
            phoneFields = ((zzu) rawBarcode.payload).zzg;
            if (phoneFields != null) {
                phone = new Phone(phoneFields.zzb, phoneFields.zza);
            }
            break;
        }

        return phone;
    }

    public final TypedValue getSms() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        TypedValue sms = null;
        zzs smsFields;

        switch (rawBarcode.format) {
        case 0:
            zzxz smsData = ((zzyb) rawBarcode.payload).zzj();
            if (smsData != null) {
                // The third TypedValue argument is 5 here and 4 in getUrl; that constant is the
                // only thing that differs in how the two getters build their result.
                sms = new TypedValue(smsData.zza(), smsData.zzb(), 5);
            }
            break;
        default:
            smsFields = ((zzu) rawBarcode.payload).zzj;
            if (smsFields != null) {
                sms = new TypedValue(smsFields.zza, smsFields.zzb, 5);
            }
            break;
        }

        return sms;
    }

    public final TypedValue getUrl() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        TypedValue url = null;
        zzr urlFields;

        switch (rawBarcode.format) {
        case 0:
            zzxy urlData = ((zzyb) rawBarcode.payload).zzi();
            if (urlData != null) {
                url = new TypedValue(urlData.zza(), urlData.zzb(), 4);
            }
            break;
        default:
            urlFields = ((zzu) rawBarcode.payload).zzh;
            if (urlFields != null) {
                url = new TypedValue(urlFields.zza, urlFields.zzb, 4);
            }
            break;
        }
        return url;
    }

    public final WifiInfo getWifi() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        WifiInfo wifi = null;
        zzt wifiFields;

        switch (rawBarcode.format) {
        case 0:
            zzya wifiData = ((zzyb) rawBarcode.payload).zzk();
            if (wifiData != null) {
                // The zzyb getters are passed in reverse order (zzc, zzb, zza), while the zzu
                // branch passes its fields as zza, zzb, zzc.
                wifi = new WifiInfo(wifiData.zzc(), wifiData.zzb(), wifiData.zza());
            }
            break;
        default:
            wifiFields = ((zzu) rawBarcode.payload).zzi;
            if (wifiFields != null) {
                wifi = new WifiInfo(wifiFields.zza, wifiFields.zzb, wifiFields.zzc);
            }
            break;
        }
        return wifi;
    }

    public final int getFormat() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        int format = 0;

        switch (rawBarcode.format) {
        case 0:
            // The value returned comes from the payload itself; rawBarcode.format only decides
            // which payload class to read it from.
            format = ((zzyb) rawBarcode.payload).zza();
            break;
        default:
            format = ((zzu) rawBarcode.payload).zza;
            break;
        }
        // Zero and values above 4096 are reported as -1
        if (format > 4096 || format == 0) {
            format = -1;
        }
        return format;
    }

    public final StructuredData getCalendarEvent() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        StructuredData event = null;
        zzk eventFields;
        zzj dateFields;

        switch (rawBarcode.format) {
        case 0:
            zzxr eventData = ((zzyb) rawBarcode.payload).zzc();
            if (eventData != null) {
                event = new StructuredData(
                        eventData.zzg(),
                        eventData.zzc(),
                        eventData.zzd(),
                        eventData.zze(),
                        eventData.zzf(),
                        RawBarcode.toDateValue(eventData.zzb()),
                        RawBarcode.toDateValue(eventData.zza()));
            }
            break;
        default:
            eventFields = ((zzu) rawBarcode.payload).zzl;
            if (eventFields != null) {
                DateValue startDate, endDate;
                // dateFields is reused for both dates; each date becomes null on its own, so an
                // event can carry a start date without an end date or the other way round.
                dateFields = eventFields.zzf;
                if (dateFields == null) {
                    startDate = null;
                } else {
                    startDate = new DateValue(dateFields.zzh);
                }
                dateFields = eventFields.zzg;
                if (dateFields == null) {
                    endDate = null;
                } else {
                    endDate = new DateValue(dateFields.zzh);
                }
                event = new StructuredData(
                        eventFields.zza,
                        eventFields.zzb,
                        eventFields.zzc,
                        eventFields.zzd,
                        eventFields.zze,
                        startDate,
                        endDate);
            }
            break;
        }

        return event;
    }


    public final StructuredData getContactInfo() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        StructuredData contactInfo = null;

        switch (rawBarcode.format) {
        case 0:
            zzxs contact = ((zzyb) rawBarcode.payload).zzd();
            if (contact != null) {
                PersonName personName = null;
                zzxw name = contact.zza();
                if (name != null) {
                    // The zzyb name getters are passed in the permuted order zzb, zzf, zze, zza,
                    // zzd, zzc, zzg, while the zzu branch passes zza through zzg in order.
                    personName = new PersonName(name.zzb(), name.zzf(), name.zze(), name.zza(), name.zzd(), name.zzc(), name.zzg());
                }
                List<Phone> phones = new ArrayList();
                zzxx[] phoneData = contact.zzf();
                if (phoneData != null) {
                    for (int i = 0; i < phoneData.length; ++i) {
                        zzxx phone = phoneData[i];
                        // Null entries inside the array are skipped, so the resulting list can be
                        // shorter than the array.
                        if (phone != null) {
                            phones.add(new Phone(phone.zzb(), phone.zza()));
                        }
                    }
                }


                List<Email> emails = new ArrayList();
                zzxu[] emailData = contact.zze();
                if (emailData != null) {
                    for (int i = 0; i < emailData.length; ++i) {
                        zzxu email = emailData[i];
                        if (email != null) {
                            emails.add(new Email(email.zza(), email.zzb(), email.zzd(), email.zzc()));
                        }
                    }
                }


                List<String> urls;
                if (contact.zzg() != null) {
                    String[] urlData = contact.zzg();
                    // zzg() is called again here, so the array actually used goes through
                    // Preconditions.checkNotNull rather than relying only on the earlier test.
                    Preconditions.checkNotNull(urlData);
                    // Arrays.asList gives a fixed-size list backed by the array, while the
                    // fallback is an empty ArrayList, so whether urls can grow depends on which
                    // path ran.
                    urls = Arrays.asList(urlData);
                } else {
                    urls = new ArrayList();
                }

                List<Address> addresses = new ArrayList();
                zzxp[] addressData = contact.zzd();
                if (addressData != null) {
                    for (int i = 0; i < addressData.length; ++i) {
                        zzxp address = addressData[i];
                        if (address != null) {
                            addresses.add(new Address(address.zza(), address.zzb()));
                        }
                    }
                }
                // phones, emails, urls and addresses are never null here, at worst empty;
                // personName is null when the payload holds no name.
                contactInfo = new StructuredData(personName, contact.zzb(), contact.zzc(), phones, emails, urls, addresses);
            }
            break;
        default:
            zzl contactFields = ((zzu) rawBarcode.payload).zzm;
            // Mirrors the zzyb branch field for field, including skipping null array entries and
            // building the same StructuredData shape.
            if (contactFields != null) {

                PersonName personName = null;
                zzp name = contactFields.zza;
                if (name != null) {
                    personName = new PersonName(name.zza, name.zzb, name.zzc, name.zzd, name.zze, name.zzf, name.zzg);
                }


                List<Phone> phones = new ArrayList();
                zzq[] phoneFields = contactFields.zzd;
                if (phoneFields != null) {
                    for (int i = 0; i < phoneFields.length; ++i) {
                        zzq phone = phoneFields[i];
                        if (phone != null) {
                            phones.add(new Phone(phone.zzb, phone.zza));
                        }
                    }
                }

                List<Email> emails = new ArrayList();
                zzn[] emailFields = contactFields.zze;
                if (emailFields != null) {
                    for (int i = 0; i < emailFields.length; ++i) {
                        zzn email = emailFields[i];
                        if (email != null) {
                            emails.add(new Email(email.zza, email.zzb, email.zzc, email.zzd));
                        }
                    }
                }

                List<String> urls;
                if (contactFields.zzf != null) {
                    String[] urlFields = contactFields.zzf;
                    // No checkNotNull call is made on this path; zzf is read once more after its
                    // null test, and the same fixed-size list rule applies.
                    urls = Arrays.asList(urlFields);
                } else {
                    urls = new ArrayList();
                }

                List<Address> addresses = new ArrayList();
                zzi[] addressFields = contactFields.zzg;
                if (addressFields != null) {
                    for (int i = 0; i < addressFields.length; ++i) {
                        zzi address = addressFields[i];
                        if (address != null) {
                            addresses.add(new Address(address.zza, address.zzb));
                        }
                    }
                }
                // zzb and zzc are passed straight through as the second and third StructuredData
                // arguments, just as in the zzyb branch.
                contactInfo = new StructuredData(personName, contactFields.zzb, contactFields.zzc, phones, emails, urls, addresses);
            }
            break;
        }
        return contactInfo;
    }

    public final DriverLicense getDriverLicense() {
        RawBarcode rawBarcode = (RawBarcode) this.source;
        DriverLicense license = null;
        zzm licenseFields;

        switch (rawBarcode.format) {
        case 0:
            zzxt licenseData = ((zzyb) rawBarcode.payload).zze();
            if (licenseData != null) {
                // Fourteen values are passed in the permuted getter order zzf, zzh, zzn, zzl, zzi,
                // zzc, zza, zzb, zzd, zzm, zzj, zzg, zze, zzk; reordering them changes which
                // DriverLicense slot each value fills.
                license = new DriverLicense(licenseData.zzf(), licenseData.zzh(), licenseData.zzn(), licenseData.zzl(), licenseData.zzi(), licenseData.zzc(), licenseData.zza(), licenseData.zzb(), licenseData.zzd(), licenseData.zzm(), licenseData.zzj(), licenseData.zzg(), licenseData.zze(), licenseData.zzk());
            }
            break;
        default:
            licenseFields = ((zzu) rawBarcode.payload).zzn;
            if (licenseFields != null) {
                // Here the same fourteen slots are filled from fields zza through zzn in order.
                license = new DriverLicense(licenseFields.zza, licenseFields.zzb, licenseFields.zzc, licenseFields.zzd, licenseFields.zze, licenseFields.zzf, licenseFields.zzg, licenseFields.zzh, licenseFields.zzi, licenseFields.zzj, licenseFields.zzk, licenseFields.zzl, licenseFields.zzm, licenseFields.zzn);
            }
            break;
        }
        return license;
    }
}
