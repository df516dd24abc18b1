/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

public class DisplayHandler {
    private final String scheduleId;
    private ResolutionInfo result;

    public DisplayHandler(String scheduleId) { this.scheduleId = scheduleId; }

    public String getScheduleId() { return scheduleId; }

    public void finished(ResolutionInfo resolutionInfo, long displayMilliseconds) { this.result = resolutionInfo; }

    public ResolutionInfo getResult() { return result; }
}
