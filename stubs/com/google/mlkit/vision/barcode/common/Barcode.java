package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ML Kit's barcode-scanning Barcode (native code, not loadable here): one decoded barcode, its typed
 * parts filled from ZXing's own parsing of the text (ResultParser), and driver licences from the AAMVA fields of a
 * PDF417 code. Only the parts the app reads.
 */
public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    /** An AAMVA data element: a "D" id of three letters at a line start (or after the "DL" subfile type), then its value. */
    private static final Pattern AAMVA_ELEMENT = Pattern.compile("(?m)(?:^|DL)(D[A-Z]{2})([^\\r\\n]*)");

    private final String rawValue;
    private final int format;
    private int valueType = TYPE_TEXT;
    private ContactInfo contactInfo;
    private Email email;
    private Phone phone;
    private Sms sms;
    private UrlBookmark url;
    private WiFi wifi;
    private CalendarEvent calendarEvent;
    private DriverLicense driverLicense;

    /** A barcode ZXing decoded, with its FORMAT_* flag. */
    public Barcode(Result result, int format) {
        this.rawValue = result.getText();
        this.format = format;
        if (format == FORMAT_PDF417 && rawValue.startsWith("@") && rawValue.contains("ANSI ")) {
            Map<String, String> fields = new HashMap<>();
            Matcher element = AAMVA_ELEMENT.matcher(rawValue);
            while (element.find()) {
                fields.putIfAbsent(element.group(1), element.group(2).trim());
            }
            valueType = TYPE_DRIVER_LICENSE;
            driverLicense = new DriverLicense(fields);
            return;
        }
        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                AddressBookParsedResult card = (AddressBookParsedResult) parsed;
                List<Phone> phones = new ArrayList<>();
                for (String number : orEmpty(card.getPhoneNumbers())) {
                    phones.add(new Phone(number));
                }
                List<Email> emails = new ArrayList<>();
                for (String address : orEmpty(card.getEmails())) {
                    // Emails and phones carry no type here, unlike ML Kit's, whose getType tells
                    // home from work.
                    emails.add(new Email(address, null, null));
                }
                List<Address> addresses = new ArrayList<>();
                for (String address : orEmpty(card.getAddresses())) {
                    addresses.add(new Address(address.split("\n")));
                }
                valueType = TYPE_CONTACT_INFO;
                // Only the formatted name is filled, and there is no title; ML Kit's ContactInfo
                // also has getTitle, and its PersonName splits first, middle, last, prefix and
                // suffix.
                contactInfo = new ContactInfo(new PersonName(first(card.getNames())), card.getOrg(), phones, emails,
                        addresses, orEmpty(card.getURLs()));
                break;
            case EMAIL_ADDRESS:
                EmailAddressParsedResult mail = (EmailAddressParsedResult) parsed;
                valueType = TYPE_EMAIL;
                email = new Email(first(mail.getTos()), mail.getSubject(), mail.getBody());
                break;
            case TEL:
                valueType = TYPE_PHONE;
                phone = new Phone(((TelParsedResult) parsed).getNumber());
                break;
            case SMS:
                SMSParsedResult message = (SMSParsedResult) parsed;
                valueType = TYPE_SMS;
                sms = new Sms(first(message.getNumbers()), message.getBody());
                break;
            case URI:
                valueType = TYPE_URL;
                // ML Kit's UrlBookmark also has getTitle; this one keeps only the URL.
                url = new UrlBookmark(((URIParsedResult) parsed).getURI());
                break;
            case WIFI:
                WifiParsedResult network = (WifiParsedResult) parsed;
                valueType = TYPE_WIFI;
                // The encryption type is dropped, though ML Kit's WiFi gives it through
                // getEncryptionType.
                wifi = new WiFi(network.getSsid(), network.getPassword());
                break;
            case CALENDAR:
                CalendarParsedResult event = (CalendarParsedResult) parsed;
                valueType = TYPE_CALENDAR_EVENT;
                // Location and status are not kept, though ML Kit's CalendarEvent has getLocation
                // and getStatus.
                calendarEvent = new CalendarEvent(event.getSummary(), event.getDescription(), event.getOrganizer(),
                        new CalendarDateTime(event.getStart()),
                        event.getEnd() == null ? null : new CalendarDateTime(event.getEnd()));
                break;
            case ISBN:
                valueType = TYPE_ISBN;
                break;
            case PRODUCT:
                valueType = TYPE_PRODUCT;
                break;
            case GEO:
                // Only the type is set for geo codes; this class has no getGeoPoint, which ML Kit
                // uses for the latitude and longitude.
                valueType = TYPE_GEO;
                break;
            default:
                break;
        }
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    private static String[] orEmpty(String[] values) {
        return values == null ? new String[0] : values;
    }

    /**
     * This class lacks ML Kit's getDisplayValue, getRawBytes, getBoundingBox and getCornerPoints.
     */
    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public Email getEmail() {
        return email;
    }

    public Phone getPhone() {
        return phone;
    }

    public Sms getSms() {
        return sms;
    }

    public UrlBookmark getUrl() {
        return url;
    }

    public WiFi getWifi() {
        return wifi;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public static class ContactInfo {
        private final PersonName name;
        private final String organization;
        private final List<Phone> phones;
        private final List<Email> emails;
        private final List<Address> addresses;
        private final String[] urls;

        ContactInfo(PersonName name, String organization, List<Phone> phones, List<Email> emails,
                List<Address> addresses, String[] urls) {
            this.name = name;
            this.organization = organization;
            this.phones = Collections.unmodifiableList(phones);
            this.emails = Collections.unmodifiableList(emails);
            this.addresses = Collections.unmodifiableList(addresses);
            this.urls = urls;
        }

        public PersonName getName() {
            return name;
        }

        public String getOrganization() {
            return organization;
        }

        public List<Phone> getPhones() {
            return phones;
        }

        public List<Email> getEmails() {
            return emails;
        }

        public List<Address> getAddresses() {
            return addresses;
        }

        public String[] getUrls() {
            return urls;
        }
    }

    public static class PersonName {
        private final String formattedName;

        PersonName(String formattedName) {
            this.formattedName = formattedName;
        }

        public String getFormattedName() {
            return formattedName;
        }
    }

    public static class Address {
        private final String[] addressLines;

        /**
         * ML Kit's Address also has getType; this one keeps only the lines.
         */
        Address(String[] addressLines) {
            this.addressLines = addressLines;
        }

        public String[] getAddressLines() {
            return addressLines;
        }
    }

    public static class Email {
        private final String address;
        private final String subject;
        private final String body;

        Email(String address, String subject, String body) {
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        public String getAddress() {
            return address;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Phone {
        private final String number;

        Phone(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class Sms {
        private final String phoneNumber;
        private final String message;

        Sms(String phoneNumber, String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class UrlBookmark {
        private final String url;

        UrlBookmark(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class WiFi {
        private final String ssid;
        private final String password;

        WiFi(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }
    }

    public static class CalendarEvent {
        private final String summary;
        private final String description;
        private final String organizer;
        private final CalendarDateTime start;
        private final CalendarDateTime end;

        CalendarEvent(String summary, String description, String organizer, CalendarDateTime start,
                CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.organizer = organizer;
            this.start = start;
            this.end = end;
        }

        public String getSummary() {
            return summary;
        }

        public String getDescription() {
            return description;
        }

        public String getOrganizer() {
            return organizer;
        }

        public CalendarDateTime getStart() {
            return start;
        }

        public CalendarDateTime getEnd() {
            return end;
        }
    }

    /** A date and time in the device's time zone; month 1 to 12. */
    public static class CalendarDateTime {
        private final int year;
        private final int month;
        private final int day;
        private final int hours;
        private final int minutes;

        /**
         * Seconds and the UTC flag are dropped; ML Kit's CalendarDateTime also has getSeconds,
         * isUtc and getRawValue.
         */
        CalendarDateTime(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minutes = calendar.get(Calendar.MINUTE);
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }
    }

    /** The AAMVA fields as written in the code (dates as MMDDCCYY or CCYYMMDD, sex as 1 male, 2 female). */
    public static class DriverLicense {
        private final Map<String, String> fields;

        DriverLicense(Map<String, String> fields) {
            this.fields = fields;
        }

        /**
         * ML Kit's DriverLicense also has getDocumentType, which this class lacks.
         */
        public String getFirstName() {
            return fields.containsKey("DAC") ? fields.get("DAC") : fields.get("DCT");
        }

        public String getMiddleName() {
            return fields.get("DAD");
        }

        public String getLastName() {
            return fields.containsKey("DCS") ? fields.get("DCS") : fields.get("DAB");
        }

        public String getGender() {
            return fields.get("DBC");
        }

        public String getBirthDate() {
            return fields.get("DBB");
        }

        public String getAddressStreet() {
            return fields.get("DAG");
        }

        public String getAddressCity() {
            return fields.get("DAI");
        }

        public String getAddressState() {
            return fields.get("DAJ");
        }

        public String getAddressZip() {
            return fields.get("DAK");
        }

        public String getLicenseNumber() {
            return fields.get("DAQ");
        }

        public String getIssuingCountry() {
            return fields.get("DCG");
        }

        public String getIssueDate() {
            return fields.get("DBD");
        }

        public String getExpiryDate() {
            return fields.get("DBA");
        }
    }
}
