/*
 * Stores and retrieves map data as JSON text files for a JavaScript environment, which reaches
 * this object through the proxy built in the constructor. Venue info and venue data each live in a
 * file whose name is built from the call's arguments with String.format, so a set and a later get
 * with the same arguments use the same file. availableVersionsOfVenue works the other way: it
 * parses existing filenames back into VersionInfo records through convertFileNameToVersionInfo and
 * serialises the matches with the nested Gson adapter.
 */
package com.dorvomex.sdk.configuration;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironment;
import com.dorvomex.sdk.javascriptintegration.JavaScriptProxyObject;
import com.dorvomex.sdk.utility.FileManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeMapDataCache  {

    // Reference to the JavaScript Proxy Object
    private final transient JavaScriptProxyObject javaScriptProxyObject;

    private final transient FileManager fileManager;

    // Constructor used during JavaScript Integration
    public NativeMapDataCache(JavaScriptEnvironment javaScriptEnvironment) {

        // Wraps this instance in a proxy bound to the given environment under this name; getUuid
        // returns that proxy's uuid.
        this.javaScriptProxyObject = new JavaScriptProxyObject(javaScriptEnvironment, this, "dorvomex.maps.NativeMapDataCache");
        // Reads DorvoMex.shared.context, so DorvoMex.shared must be initialised before this
        // object is constructed.
        this.fileManager = new FileManager(DorvoMex.shared.context);
    }

    public String getVenueInfos(String version, String platform) {
        Logger.debug("getVenueInfos starts");
        fileManager.listFiles();
        // For example, version 2 and platform android give accounts-2-android.json; setVenueInfos
        // builds the same name, so the two formats must stay in step.
        String filename = String.format("accounts-%s-%s.json", version, platform);
        String contents = fileManager.readStringFromFile(filename, false);
        // An empty read returns the text null rather than an empty string, and a JSON parser reads
        // that text as a null value.
        if (contents.isEmpty()) {
            return "null";
        }
        return contents;
    }


    public void setVenueInfos(String version, String platform, String value) {
        Logger.debug("setVenueInfos starts");
        fileManager.listFiles();
        String filename = String.format("accounts-%s-%s.json", version, platform);
        fileManager.writeStringToFile(filename, value);
    }

    public String availableVersionsOfVenue(String venueId, String platform, String version) {
        // Looks through the cached filenames and returns a JSON array of the matching version infos
        Logger.debug("availableVersionsOfVenue starts");
        List<VersionInfo> versionInfoList = new ArrayList<VersionInfo>();
        // Filenames that don't fit the cache pattern convert to null and are skipped; a kept entry
        // must agree, ignoring case, on all three compared fields.
        final String[] arrayOfFilenames = fileManager.fileNames();
        for (String filename : arrayOfFilenames) {
            VersionInfo versionInfo = convertFileNameToVersionInfo(filename);
            if (versionInfo != null) {
                if (versionInfo.accountId.equalsIgnoreCase(venueId) && versionInfo.version.equalsIgnoreCase(platform) && versionInfo.formatVersion.equalsIgnoreCase(version)) {
                    versionInfoList.add(versionInfo);
                }
            }
        }
        // The list is copied into an array because the registered adapter is keyed to
        // VersionInfo[].class; with no matches the output is [].
        VersionInfo[] arrayOfVersionInfo = new VersionInfo[versionInfoList.size()];
        for(int i=0; i<versionInfoList.size(); i++) {
            arrayOfVersionInfo[i] = versionInfoList.get(i);
        }
        return new GsonBuilder().registerTypeAdapter(VersionInfo[].class, new VersionInfo.VersionInfoArrayDeserializer()).create().toJson(arrayOfVersionInfo, VersionInfo[].class);
    }

    public static VersionInfo convertFileNameToVersionInfo(String filename) {
        // Each string below becomes one capture group, so a filename must have six
        // hyphen-separated fields followed by -all.json.
        final String id = "([^-]*)";
        final String accountId = "(A1[0-9A-Z]{12})";
        final String formatVersion = "([a-zA-Z]+)";
        final String venueId = "(.*)";
        final String version = "([v0-9]+)";
        final String dataSet = "([a-zA-Z]+)";
        // Traced: p-A1ABCDEFGHIJ12-json-lobby-v3-full-all.json gives accountId A1ABCDEFGHIJ12,
        // formatVersion json, venueId lobby and version v3; groups 1 and 6 are dropped. Because
        // venueId is .*, a venue with hyphens still matches, since the later groups take the last
        // fields.
        String regex = String.format("^%s-%s-%s-%s-%s-%s-all.json$", id, accountId, formatVersion, venueId, version, dataSet);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(filename);
        if (matcher.find()) {
            // The constructor takes accountId, formatVersion, version, venueId in that order, so
            // group 5 comes before group 4 to fill version and venueId.
            return new VersionInfo(matcher.group(2), matcher.group(3), matcher.group(5), matcher.group(4));
        } else {
            return null;
        }
    }

    public String getVenue(String version, String venueID, String platform, String venueVersion) {
        Logger.debug("getVenue starts");
        final String filenameTemplate = "accounts-%s-%s-%s-%s-%s-all.json";
        fileManager.listFiles();
        // The template has five slots and venueVersion fills both the second and the fifth;
        // setVenue builds the name the same way, so a get finds what a set wrote with the same
        // arguments.
        String filename = String.format(filenameTemplate, version, venueVersion, platform, venueID, venueVersion);
        String contents = fileManager.readStringFromFile(filename, true);
        return contents;
    }

    public void setVenue(String version, String venueID, String platform, String venueVersion, String value) {
        Logger.debug("setVenue starts");
        final String filenameTemplate = "accounts-%s-%s-%s-%s-%s-all.json";
        fileManager.listFiles();
        String filename = String.format(filenameTemplate, version, venueVersion, platform, venueID, venueVersion);
        fileManager.writeStringToFile(filename, value);
    }

    void deleteVenue(String venueId) {
    }

    // Getter
    public String getUuid() {
        return javaScriptProxyObject.uuid;
    }

    /**
     * Holds the fields parsed from one cached filename; the private no-argument constructor leaves
     * all four null.
     */
    public static class VersionInfo {
        public String accountId;
        public String formatVersion;
        public String version;
        public String venueId;

        public VersionInfo(String accountId, String formatVersion, String version, String venueId) {
            this.accountId = accountId;
            this.formatVersion = formatVersion;
            this.version = version;
            this.venueId = venueId;
        }

        private VersionInfo() {
        }

        /**
         * Serialisation only: read always throws, so this adapter cannot parse VersionInfo arrays
         * back from JSON.
         */
        public static class VersionInfoArrayDeserializer extends TypeAdapter<VersionInfo[]> {

            @Override
            public VersionInfo[] read(final JsonReader in) throws IOException {
                throw new IOException("Shouldn't get here");
            }

            @Override
            public void write(JsonWriter writer, com.dorvomex.sdk.configuration.NativeMapDataCache.VersionInfo[] versionInfos) throws IOException {
                // Writes one object per element in array order, with keys in the order accountId,
                // formatVersion, venueId, version.
                writer.beginArray();
                for(com.dorvomex.sdk.configuration.NativeMapDataCache.VersionInfo versionInfo : versionInfos) {
                    writer.beginObject();
                    writer.name("accountId").value(versionInfo.accountId);
                    writer.name("formatVersion").value(versionInfo.formatVersion);
                    writer.name("venueId").value(versionInfo.venueId);
                    writer.name("version").value(versionInfo.version);
                    writer.endObject();
                }
                writer.endArray();
            }

        }

    }

}
