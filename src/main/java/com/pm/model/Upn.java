/*
 * Maps each named integer code to an enum constant and back. Each constant's constructor records
 * its number in a shared HashMap through getMappings, so the whole table is filled while the enum
 * class initializes, before any caller can reach forValue. getValue returns the stored number, and
 * forValue looks the number up in that same map.
 */
package com.pm.model;

import java.util.HashMap;

public enum Upn {
	/**
	 * Codes run from 0 to 166 with 101 unused, and each number appears once, so the map holds one
	 * entry per constant. A new constant reusing a number would replace the earlier entry, and
	 * forValue would then return the newer constant.
	 */
	Unknown(0), HomePage_StatusNotification(1), InboxTab(2), LeftNav_Inbox(3), LeftNav_Messages(4), LeftNav_Favorites(5), LeftNav_Flirts(
			6), LeftNav_Chat(7), Profile_Message(8), Profile_Video(9), Profile_Chat(10), Album_Message(11), Album_Chat(12),
	SearchResults_Message(13), SearchResults_Chat(14), MyAccount_UpgradeNow(15), Help_UpgradeNow(16), Email_UpgradeSpecial(17),
	WhoViewedMe_Chat(18), WhoViewedMe_Message(19), MyFlirts_Chat(20), MyFlirts_Message(21), MyFavorites_Chat(22),
	MyFavorites_Message(23), WhoIViewed_Chat(24), WhoIViewed_Message(25), ProfileSearch_Chat(26), ProfileSearch_Message(27),
	UsernameSearch_Chat(28), UsernameSearch_Message(29), MyMatchSearch_Chat(30), MyMatchSearch_Message(31),
	KeywordSearch_Chat(32), KeywordSearch_Message(33), OnlineSearch_Chat(34), OnlineSearch_Message(35), BirthdaySearch_Chat(36),
	BirthdaySearch_Message(37), Autologin(38), AcceptChatRequest(39), LeftNav_MutualFavorites(40), Inbox_Popup_MRC(41),
	SentBox_Header_MRC(42), Unused_43(43), SentBox_LineItem_MRC(44), MessageSent_MRC(45), Astrologer_SLP(46),
	Astrologer_MatchMe(47), Unused_48(48), HomePage_CTA_V1(49), HomePage_CTA_V2(50), HomePage_Flirts_CTA(51), HomePage_Timer(52),
	LeftNav_WhoSaidYesToMe(53), TodaysMatches_Message(54), WhoSaidYesToMe_Message(55), WhoISaidYesTo_Message(56),
	Liberty250x15TextLink(57), Liberty300x100Banner(58), Inbox_Header_MRC(59), Unused_60(60), RTN_Popup(61),
	RTN_Last5Notifications(62), RTN_History(63), Album_Like(64), Album_Comment(65), LeftNav_PhotoLikes(66),
	LeftNav_PhotoComments(67), RTN_SummaryPopup(68), Unused_69(69), Unused_70(70), FAM_PhotoComment(71),
	HomePage_MyFavorites_Reply(72), HomePage_RememberTo_Reply(73), Profile_History(74), ConnectDirectory_WhoSaidYesToMe(75),
	ConnectDirectory_WhoFavoritedMe(76), ConnectDirectory_WhoViewedMe(77), ConnectDirectory_MutualYesVotes(78),
	ConnectDirectory_MutualFavorites(79), ConnectList_WhoSaidYesToMe(80), ConnectList_WhoFavoritedMe(81),
	ConnectList_WhoViewedMe(82), ConnectList_MutualYesVotes(83), ConnectList_MutualFavorites(84), Unknown_85(85),
	SendFlirtConfirmation_MRC(86), SendMessageConfirmation_MRC(87), Upgrade_Thanks_MRC(88), NextSteps_MRC(89), Unused_90(90),
	Unused_91(91), ImInterested_Chat(92), Unknown_93(93), Unknown_94(94), ToolbarNextSteps(95), EchoNotification(96),
	Profile_Audio(97), ToolbarChat(98), PhotoLikes_Message(99), ConnectList_IVotedYes_Chat(100), Homepage_Members_Module_Chat(102),
	Persistent_Login(103), ConnectList_MessageIcon_VotedYesToMe(104), ConnectList_MessageIcon_MutualYes(105),
	ConnectList_MessageIcon_IVotedYes(106), ConnectList_MessageIcon_SavedMeAsFavorite(107),
	ConnectList_MessageIcon_MutualFavorites(108), ConnectList_MessageIcon_ISavedAsFavorite(109),
	ConnectList_MessageIcon_ViewedMe(110), ConnectList_MessageIcon_IViewed(111), ConnectList_QuickMessage_VotedYesToMe(112),
	ConnectList_QuickMessage_MutualYesVotes(113), ConnectList_QuickMessage_SavedMeAsFavorite(114),
	ConnectList_QuickMessage_MutalFavorites(115), HeaderNavigation_PersistentUpgrade(116), EndOfTodayMatchesThankYou(117),
	FlirtConfirmation_PP(118), FlirtConfirmation_PM(119), MessageConfirmation_PP(120), MessageConfirmation_PM(121),
	MessageCenter_PP(122), MessageCenter_PM(123), MyAccount_PP(124), MyAccount_PM(125), EditProdile_ProfilePro_Square(126),
	MyAccount_ProfilePro(127), EditProdile_ProfilePro_Rectangle(128), MessageCenter_Chat(129),
	HeaderNavigation_PersistentUpgradeLegacy(130), ProfileLikePrimaryPhoto(131), ChatPanel(132), HomePageOverlay(133),
	MobileReferFriends(134), MobileHomeCtaUpgradeTimer(135), MobileHomeCtaUpgradePercent(136), MobileHomeCtaMrcBanner(137),
	MobileInboxCtaMrcPopup(138), HybridHomepageProfileViews(139), HybridHomepageNewMessages(140), HybridHomepageNewFlirts(141),
	CrossSellNextStep(142), HeaderNavigation_PersistentUpgradeHybrid(143), MobileLoginInterstitial(144),
	MobileMrcOnProfileMessage(145), MobileEchoConnectDirectory(146), MobileEchoConnectList(147), MobileEchoImInterested(148),
	MobileEchoHomepageAdBanner(149), HybridV2WhoFavoredMeTab(150), HybridV2WhoFlirtedWithMeTab(151), HybridV2WhoLikesMyPhotosTab(152),
	HybridV2MutualFavoritesTab(153), HybridV2RightNavInbox(154), HybridV2RightNavFlirts(155), HybridV2HomeAdBannerTimer(156),
	HybridV2HomeAdBannerMessageReadConfirmation(157), HybridV2HomeAdBannerProfileHighlight(158),
	HybridV2HomeAdBannerMessageHighlight(159), HybridV2HomeAdBannerProfilePro(160), MobileProfileProHomeBanner(161),
	MobileProfileProEditProfile(162), MobileProfileProDetails(163), PromoteMe(164), NotifyMe(165), VirtualGifts(166);

	/**
	 * Keyed by each constant's code; written only from the constructor and read by forValue.
	 */
	private static HashMap<Integer, Upn> mappings;

	// Lazily created because enum constants register themselves before static initializers run.
	private static HashMap<Integer, Upn> getMappings() {
		if (mappings == null) {
			synchronized (Upn.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, Upn>();
				}
			}
		}

		return mappings;
	}

	/**
	 * The code given to the constructor, which is not always ordinal(): Persistent_Login has
	 * ordinal 102 but value 103 because 101 is skipped.
	 */
	private int intValue;

	private Upn(int value) {
		intValue = value;
		// Runs once per constant during class initialization, which the JVM performs on one
		// thread, so every entry exists before forValue can be called.
		Upn.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Autoboxes the int and looks it up; any number without a constant, such as 101 or 167,
	 * returns null, so callers must check for null before calling getValue or switching on the
	 * result.
	 */
	public static Upn forValue(int value) {
		return getMappings().get(value);
	}
}
