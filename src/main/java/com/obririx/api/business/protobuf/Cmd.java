/*
 * Defines the numeric command codes carried in protobuf messages through the Wire runtime, one
 * enum constant per code. Each constant stores its wire number and exposes it through getValue,
 * and fromValue maps a number back to its constant. The shared ADAPTER uses that pair to encode
 * and decode the enum. The two directions must stay in step: a constant added without a matching
 * case in fromValue can be encoded but decodes to null.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Implementing WireEnum means Wire serializes each constant by the number passed to its
 * constructor, not by its position in the declaration list. Reordering constants is therefore
 * harmless, but changing a number breaks compatibility with peers that already use it.
 */
public enum Cmd implements WireEnum {
    /**
     * Each constructor argument is the code that travels on the wire. The numbers must be unique,
     * or fromValue could return only one of the constants that share a number.
     */
    GetHome(1),
    UserLogin(2),
    GetJourneteList(3),
    GetDestinationList(4),
    GetTopicList(5),
    GetJourneyDetail(6),
    CreateOrder(7),
    GetOrderList(8),
    GetOrder(9),
    GetNoticeList(10),
    EditUserInfo(11),
    Regist(12),
    GetGuideInfo(13),
    OrderOperation(14),
    SendMessageRead(15),
    GetOssToken(16),
    GetUserInfo(17),
    GetChargeInfo(18),
    GetWalletBalance(19),
    ApplyWithdraw(20),
    GetTradeRecord(21),
    GetSetting(22),
    GetSearchHotList(23),
    GetRegisterCaptcha(24),
    ChangeOrder(25),
    AppItinerary(26),
    GetCommentList(27),
    AddComment(28),
    ValidateCaptcha(29),
    ChatReport(30),
    MobileVerify(31),
    EmailVerification(32),
    IdentifyVerification(33),
    CreateConsultation(34),
    ConsultDetail(35),
    AccecpConsult(36),
    RefuseConsult(37),
    ModifyConsult(38),
    AddFav(39),
    CancelFav(40),
    ListFav(41),
    GetGuideJournal(42),
    GetCouponList(43),
    GetGuideBasicInfo(44),
    BindWechat(45),
    Report(46),
    GetAutoReply(47),
    SetAutoReply(48),
    GetCaptcha(49),
    LastOrderDetail(50),
    ModifyItinerarySchedule(51),
    ModifyItineraryNotes(52),
    ModifyOrderRemark(53),
    GetSimpleJourneyDetail(54),
    GuideCreateOrder(55),
    GetGuideBg(56),
    AddGuideBg(57),
    DeleteGuideBg(58),
    UpdateVersion(59),
    GetConfirmingOrderCount(60),
    GuideNotReplyComment(61),
    GetAllCommentTag(62),
    NotifyTouristComplete(63),
    DestinationV2(64),
    GetOperationAD(65),
    RecommendSearch(66),
    GetGroupInfo(67),
    GetGroupCousOrder(68),
    GuideCircleList(69),
    CircleCommentList(70),
    PostCircleComment(71),
    ThumbUpComment(72),
    PostCircle(73),
    NewJourneyList(74),
    LiveVideo(75),
    NewJourneyComment(76),
    NewJourneyCommentList(77),
    PoiList(78),
    ChannelFeel(79),
    CaptchaLogin(80),
    BindWXGoogle(81),
    FlashData(82),
    ServiceRead(83),
    UpdateFavorite(84),
    MyPoint(85),
    PointList(86),
    ServiceConsultation(87),
    TradeRecordBillList(88),
    FinishedOrderBillList(89),
    UnFinishedOrderBillList(90),
    GetBillFilterTypes(91),
    BillDetail(92),
    MyCounts(93),
    AcceptShareOrder(94),
    ShareOrderList(95),
    ShareOrderDetail(96),
    BookShareOrder(97),
    UpdateItineraryTemplate(98),
    SaveItinerary(99),
    GetItinerary(100),
    ItineraryDetail(101),
    TemplateList(102),
    SetTemplate(103),
    CancelTemplate(104),
    MemberDetail(105),
    DeleteMember(106),
    SaveMember(107),
    MemberList(108),
    AirportJourney(109),
    UserInfoTemplate(110),
    ModifyUserInfo(111),
    CarList(112),
    SaveCar(113),
    CarDetail(114),
    BecomeGuide(115),
    UpdateJourneyTemplate(116),
    AirportList(117),
    CreateJourney(118),
    SaveJourneyContent(119),
    PriceList(120),
    JourneyData(121),
    JourneyTypeList(122),
    GuideJourneyList(123),
    JourneyImageTextList(124),
    SaveJourneyImageText(125),
    DeleteJourneyImageText(126),
    /**
     * Code 127 is skipped, so from here the ordinal and the wire value drift one step further
     * apart. DeleteJourneyImageText has ordinal 125 and value 126, a difference of 1.
     * JourneyDayList has ordinal 126 but value 128, a difference of 2. Code that uses ordinal() +
     * 1 as the wire number would be wrong from this constant onward.
     */
    JourneyDayList(128),
    DeleteDay(129),
    JourneyScheduleList(130),
    DeleteSchedule(131),
    DeleteJourney(132),
    ChangeJourneyState(133),
    DeletePrice(134),
    CreateDay(135),
    BillList(136),
    NoticeUser(137),
    AllDestination(138),
    DestinationDetailList(139),
    GuideList(140),
    FilterList(141),
    AccountList(142),
    AddAccount(143),
    DeleteAccount(144),
    GetDestinationByKeyword(145),
    GetGuideTypeList(146),
    GetGuideInfoTemplate(147),
    GetGuideInfoData(148),
    SaveGuideInfo(149),
    UserTips(150),
    SummitGuideInfo(151),
    ZMCertification(152),
    ZMCertificationSuccess(153),
    AddCity(154),
    AddAirport(155),
    GetIMTopItem(156),
    AddWithdrawPwd(157),
    ValidateWithdrawPwd(158),
    GoogleSearch(159),
    TrafficDetail(160),
    SchedulingTemplate(161),
    SaveScheduling(162),
    GetSchedulingData(163),
    SaveDayScheduling(164),
    CreateScheduling(165),
    ScheduleDayDetail(166),
    ScheduleList(167),
    ScheduleReception(168),
    ScheduleReceiverList(169),
    AddScheduleReceiver(170),
    SaveScheduleReception(171),
    DeleteScheduling(172),
    DeleteDaySchedule(173),
    /**
     * This is the highest code defined, so any value above 174 has no constant and fromValue
     * returns null for it.
     */
    GetSchedule(174);

    /**
     * The adapter is built from the class alone. Wire's enum adapter relies on getValue for
     * writing and on the static fromValue(int) for reading, so renaming or changing the signature
     * of fromValue would stop decoding from working. It is created once when the class initializes
     * and shared by every message field of this enum type.
     */
    public static final ProtoAdapter<Cmd> ADAPTER = ProtoAdapter.newEnumAdapter(Cmd.class);

    /**
     * This holds the wire number fixed at construction. It is final, so a constant's code cannot
     * change at runtime.
     */
    private final int value;

    /**
     * Enum constructors are private by language rule. This one only records the number, so each
     * constant's code is exactly the literal written in its declaration.
     */
    private Cmd(int value) {
        this.value = value;
    }

    /**
     * This reverses getValue: for every declared constant, fromValue(c.getValue()) returns c.
     * Lookup is a plain switch rather than a scan over values(), so it takes constant time and
     * allocates nothing. Unknown numbers return null instead of throwing. Callers decoding input
     * from outside must check the result before dispatching on it, or they will hit a
     * NullPointerException in a later switch or method call.
     */
    public static Cmd fromValue(int value) {
        // Each case must list the same number as the constant's declaration. The compiler does not
        // cross-check the two lists, so a mismatch here silently routes a code to the wrong
        // command.
        switch (value) {
            case 1: return GetHome;
            case 2: return UserLogin;
            case 3: return GetJourneteList;
            case 4: return GetDestinationList;
            case 5: return GetTopicList;
            case 6: return GetJourneyDetail;
            case 7: return CreateOrder;
            case 8: return GetOrderList;
            case 9: return GetOrder;
            case 10: return GetNoticeList;
            case 11: return EditUserInfo;
            case 12: return Regist;
            case 13: return GetGuideInfo;
            case 14: return OrderOperation;
            case 15: return SendMessageRead;
            case 16: return GetOssToken;
            case 17: return GetUserInfo;
            case 18: return GetChargeInfo;
            case 19: return GetWalletBalance;
            case 20: return ApplyWithdraw;
            case 21: return GetTradeRecord;
            case 22: return GetSetting;
            case 23: return GetSearchHotList;
            case 24: return GetRegisterCaptcha;
            case 25: return ChangeOrder;
            case 26: return AppItinerary;
            case 27: return GetCommentList;
            case 28: return AddComment;
            case 29: return ValidateCaptcha;
            case 30: return ChatReport;
            case 31: return MobileVerify;
            case 32: return EmailVerification;
            case 33: return IdentifyVerification;
            case 34: return CreateConsultation;
            case 35: return ConsultDetail;
            case 36: return AccecpConsult;
            case 37: return RefuseConsult;
            case 38: return ModifyConsult;
            case 39: return AddFav;
            case 40: return CancelFav;
            case 41: return ListFav;
            case 42: return GetGuideJournal;
            case 43: return GetCouponList;
            case 44: return GetGuideBasicInfo;
            case 45: return BindWechat;
            case 46: return Report;
            case 47: return GetAutoReply;
            case 48: return SetAutoReply;
            case 49: return GetCaptcha;
            case 50: return LastOrderDetail;
            case 51: return ModifyItinerarySchedule;
            case 52: return ModifyItineraryNotes;
            case 53: return ModifyOrderRemark;
            case 54: return GetSimpleJourneyDetail;
            case 55: return GuideCreateOrder;
            case 56: return GetGuideBg;
            case 57: return AddGuideBg;
            case 58: return DeleteGuideBg;
            case 59: return UpdateVersion;
            case 60: return GetConfirmingOrderCount;
            case 61: return GuideNotReplyComment;
            case 62: return GetAllCommentTag;
            case 63: return NotifyTouristComplete;
            case 64: return DestinationV2;
            case 65: return GetOperationAD;
            case 66: return RecommendSearch;
            case 67: return GetGroupInfo;
            case 68: return GetGroupCousOrder;
            case 69: return GuideCircleList;
            case 70: return CircleCommentList;
            case 71: return PostCircleComment;
            case 72: return ThumbUpComment;
            case 73: return PostCircle;
            case 74: return NewJourneyList;
            case 75: return LiveVideo;
            case 76: return NewJourneyComment;
            case 77: return NewJourneyCommentList;
            case 78: return PoiList;
            case 79: return ChannelFeel;
            case 80: return CaptchaLogin;
            case 81: return BindWXGoogle;
            case 82: return FlashData;
            case 83: return ServiceRead;
            case 84: return UpdateFavorite;
            case 85: return MyPoint;
            case 86: return PointList;
            case 87: return ServiceConsultation;
            case 88: return TradeRecordBillList;
            case 89: return FinishedOrderBillList;
            case 90: return UnFinishedOrderBillList;
            case 91: return GetBillFilterTypes;
            case 92: return BillDetail;
            case 93: return MyCounts;
            case 94: return AcceptShareOrder;
            case 95: return ShareOrderList;
            case 96: return ShareOrderDetail;
            case 97: return BookShareOrder;
            case 98: return UpdateItineraryTemplate;
            case 99: return SaveItinerary;
            case 100: return GetItinerary;
            case 101: return ItineraryDetail;
            case 102: return TemplateList;
            case 103: return SetTemplate;
            case 104: return CancelTemplate;
            case 105: return MemberDetail;
            case 106: return DeleteMember;
            case 107: return SaveMember;
            case 108: return MemberList;
            case 109: return AirportJourney;
            case 110: return UserInfoTemplate;
            case 111: return ModifyUserInfo;
            case 112: return CarList;
            case 113: return SaveCar;
            case 114: return CarDetail;
            case 115: return BecomeGuide;
            case 116: return UpdateJourneyTemplate;
            case 117: return AirportList;
            case 118: return CreateJourney;
            case 119: return SaveJourneyContent;
            case 120: return PriceList;
            case 121: return JourneyData;
            case 122: return JourneyTypeList;
            case 123: return GuideJourneyList;
            case 124: return JourneyImageTextList;
            case 125: return SaveJourneyImageText;
            case 126: return DeleteJourneyImageText;
            // This mirrors the gap in the declarations: there is no case 127, so a message
            // carrying 127 falls through to the default branch and comes back as null.
            case 128: return JourneyDayList;
            case 129: return DeleteDay;
            case 130: return JourneyScheduleList;
            case 131: return DeleteSchedule;
            case 132: return DeleteJourney;
            case 133: return ChangeJourneyState;
            case 134: return DeletePrice;
            case 135: return CreateDay;
            case 136: return BillList;
            case 137: return NoticeUser;
            case 138: return AllDestination;
            case 139: return DestinationDetailList;
            case 140: return GuideList;
            case 141: return FilterList;
            case 142: return AccountList;
            case 143: return AddAccount;
            case 144: return DeleteAccount;
            case 145: return GetDestinationByKeyword;
            case 146: return GetGuideTypeList;
            case 147: return GetGuideInfoTemplate;
            case 148: return GetGuideInfoData;
            case 149: return SaveGuideInfo;
            case 150: return UserTips;
            case 151: return SummitGuideInfo;
            case 152: return ZMCertification;
            case 153: return ZMCertificationSuccess;
            case 154: return AddCity;
            case 155: return AddAirport;
            case 156: return GetIMTopItem;
            case 157: return AddWithdrawPwd;
            case 158: return ValidateWithdrawPwd;
            case 159: return GoogleSearch;
            case 160: return TrafficDetail;
            case 161: return SchedulingTemplate;
            case 162: return SaveScheduling;
            case 163: return GetSchedulingData;
            case 164: return SaveDayScheduling;
            case 165: return CreateScheduling;
            case 166: return ScheduleDayDetail;
            case 167: return ScheduleList;
            case 168: return ScheduleReception;
            case 169: return ScheduleReceiverList;
            case 170: return AddScheduleReceiver;
            case 171: return SaveScheduleReception;
            case 172: return DeleteScheduling;
            case 173: return DeleteDaySchedule;
            // This is the last mapped code and must track the final declared constant. Appending a
            // new command at 175 means adding both a constant and a case here.
            case 174: return GetSchedule;
            // Zero, negative numbers, 127 and anything above 174 all reach this branch. Returning
            // null lets the decoding layer decide how to treat an unrecognized command, instead of
            // failing inside this lookup.
            default: return null;
        }
    }

    /**
     * Wire calls this when writing the enum. It returns the stored code, not ordinal(), which
     * keeps encoding correct across the gap at 127. For example, JourneyDayList encodes as 128,
     * not 127.
     */
    @Override
    public int getValue() {
        return value;
    }

}
