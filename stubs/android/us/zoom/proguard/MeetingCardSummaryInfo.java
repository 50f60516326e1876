// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import java.util.List;

public class MeetingCardSummaryInfo {
    public String channelJid;

    public String chatJid;

    public String groupName;

    public List<MeetingCardMember> members;
}
