// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class MeetingCardSummaryInfo {
    public static final int channelJid = 0;

    public static final int chatJid = 1;

    public String groupName;

    public List<MeetingCardMember> members;
}
