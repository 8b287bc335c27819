/*
 * Sends one protobuf command to the server as an HTTP POST and hands the result to a callback. The
 * constructor wraps the caller's message in a BaseHttpRequest envelope along with device and
 * session data. It also looks up the command's path in a static table to form the URL, and
 * prepares the headers. run executes on whatever thread the caller chooses: it posts the encoded
 * envelope, reads the BaseHttpResponse envelope, and decodes the command-specific data with
 * decodeResponse. Each outcome run handles (success, server error code, cancellation or network
 * failure) ends in notifyCallback, so setCallback has to happen before run, and setBaseUrl only
 * affects tasks built after it.
 */
package com.android.pig.travel.contract;

import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.pig.travel.contract.list.ExtendedHandler;
import com.android.pig.travel.contract.list.ResponseHandler;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.ProtoEncoder;
import com.obririx.api.business.protobuf.AccountListResponse;
import com.obririx.api.business.protobuf.AddressListResponse;
import com.obririx.api.business.protobuf.Airport;
import com.obririx.api.business.protobuf.AirportListResponse;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.AutoReplySetting;
import com.obririx.api.business.protobuf.BaseHttpRequest;
import com.obririx.api.business.protobuf.BaseHttpResponse;
import com.obririx.api.business.protobuf.BillDetail;
import com.obririx.api.business.protobuf.BillListResponse;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.CarListResponse;
import com.obririx.api.business.protobuf.ChangeOrderStateResponse;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.CircleCommentListResponse;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CircleInfoListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentTagResponse;
import com.obririx.api.business.protobuf.ComputeChannelFeeResponse;
import com.obririx.api.business.protobuf.ConfirmingOrderResponse;
import com.obririx.api.business.protobuf.ConsultOrder;
import com.obririx.api.business.protobuf.CouponListResponse;
import com.obririx.api.business.protobuf.CreateJourneyResponse;
import com.obririx.api.business.protobuf.CreateSchedulingResponse;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationDetailResponse;
import com.obririx.api.business.protobuf.SearchHotListResponse;
import com.obririx.api.business.protobuf.FavoriteListResponse;
import com.obririx.api.business.protobuf.FilterItemListResponse;
import com.obririx.api.business.protobuf.FlashScreen;
import com.obririx.api.business.protobuf.GetBillFilterTypeResponse;
import com.obririx.api.business.protobuf.GetChargeResponse;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListResponse;
import com.obririx.api.business.protobuf.GetSettingResponse;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.GuideBasicInfoResponse;
import com.obririx.api.business.protobuf.GuideCertificationResponse;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;
import com.obririx.api.business.protobuf.GuideInfoTypeResponse;
import com.obririx.api.business.protobuf.GuideJournalListResponse;
import com.obririx.api.business.protobuf.GuideJourneyListResponse;
import com.obririx.api.business.protobuf.GuideListResponse;
import com.obririx.api.business.protobuf.GuideNotReplyCommentResponse;
import com.obririx.api.business.protobuf.HomeData;
import com.obririx.api.business.protobuf.Itinerary;
import com.obririx.api.business.protobuf.ItineraryData;
import com.obririx.api.business.protobuf.ItineraryListResponse;
import com.obririx.api.business.protobuf.JourneyContentResponse;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.obririx.api.business.protobuf.JourneyListResponse;
import com.obririx.api.business.protobuf.JourneyPriceListResponse;
import com.obririx.api.business.protobuf.JourneyScheduleDay;
import com.obririx.api.business.protobuf.JourneyScheduleDayListResponse;
import com.obririx.api.business.protobuf.JourneyScheduleListResponse;
import com.obririx.api.business.protobuf.LiveVideoListResponse;
import com.obririx.api.business.protobuf.MapAddressListResponse;
import com.obririx.api.business.protobuf.MyCounts;
import com.obririx.api.business.protobuf.MyPoint;
import com.obririx.api.business.protobuf.NoticeListResponse;
import com.obririx.api.business.protobuf.OperationAD;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderItinerary;
import com.obririx.api.business.protobuf.OrderListResponse;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;
import com.obririx.api.business.protobuf.OrderShareInfoListResponse;
import com.obririx.api.business.protobuf.OssTokenResponse;
import com.obririx.api.business.protobuf.SaveJourneyContentResponse;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.obririx.api.business.protobuf.ScheduleReceiverListResponse;
import com.obririx.api.business.protobuf.ScheduleReceptionResponse;
import com.obririx.api.business.protobuf.Scheduling;
import com.obririx.api.business.protobuf.SchedulingData;
import com.obririx.api.business.protobuf.SchedulingListResponse;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;
import com.obririx.api.business.protobuf.SearchRecommendData;
import com.obririx.api.business.protobuf.SentNoticeUserMsgResponse;
import com.obririx.api.business.protobuf.SystemImTopItemResponse;
import com.obririx.api.business.protobuf.TeamMemberListResponse;
import com.obririx.api.business.protobuf.TemplateJourneyTypeList;
import com.obririx.api.business.protobuf.TopicList;
import com.obririx.api.business.protobuf.TradeRecordListResponse;
import com.obririx.api.business.protobuf.TrafficInfo;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.obririx.api.business.protobuf.UpdateJourneyTemplateResponse;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserBgResponse;
import com.obririx.api.business.protobuf.UserInfoTemplate;
import com.obririx.api.business.protobuf.UserPointListResponse;
import com.obririx.api.business.protobuf.UserTipsResponse;
import com.obririx.api.business.protobuf.ValidWithdrawPwdResponse;
import com.obririx.api.business.protobuf.VersionCheckResp;
import com.obririx.api.business.protobuf.Wallet;
import com.squareup.wire.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Subclasses pass their Cmd and payload through the constructor. Because the class is a Runnable,
 * a task can be handed to a thread or executor. Fields set by the constructor and the setters on
 * the caller's thread are read later by run on that thread.
 */
public abstract class BaseHttpTask implements Runnable {
    /**
     * The initial 0 is overwritten in the constructor by CommonUtils.nextId(). The id is the first
     * argument of every onResult call, which is how one task's result is told apart from
     * another's.
     */
    protected int requestId = 0;
    /**
     * Receives every result through notifyCallback. While it is null, results are dropped silently
     * and run still completes its network work.
     */
    protected ExtendedHandler callback = null;
    protected boolean finished = false;
    /**
     * run checks this twice. The first check comes before any connection is opened. The second
     * comes after the request body is written but before the response code is read. Setting it
     * after the second check has no effect: the response is still decoded and delivered.
     */
    protected boolean canceled = false;
    /**
     * Full request URL, fixed in the constructor from baseUrl plus the command path. run treats an
     * empty value as a parameter error and opens no connection.
     */
    protected String url;
    /**
     * The envelope actually written to the wire. It is built once in the constructor, so the user
     * id, token and anonymous id it carries are the ones current at construction, not at run.
     */
    private BaseHttpRequest request;
    /**
     * The caller's original message, kept only so it can be echoed back in onResult. It stays null
     * when the task is built without one.
     */
    private Message payload;
    /**
     * Holds the runtime simple name of the concrete subclass, not of BaseHttpTask. Log lines and
     * the wake lock name therefore identify which task ran.
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Selects both the endpoint path in buildUrl and the response type in decodeResponse.
     */
    protected Cmd cmd;
    private ResponseHandler listener;
    /**
     * Built in the constructor and copied onto the connection in run. Each key appears once, and
     * setRequestProperty replaces a value already set under the same name.
     */
    private HashMap<String, String> headers;
    /**
     * Read from the app config when the class is loaded and shared by every task. Each task copies
     * it into url at construction, so later changes reach only new tasks.
     */
    private static String baseUrl = AppHelper.getAppConfig().getServerUrl();

    /**
     * Maps a Cmd's integer value to its server path. The initial capacity is only a sizing hint;
     * SparseArray grows if more keys are added. Every Cmd a task is built with needs an entry
     * here. buildUrl concatenates whatever get returns, and for a missing key get returns null, so
     * the URL would end in the text null.
     */
    private static SparseArray<String> apiPaths = new SparseArray<>(165);
    static {
        // A put with a key that is already present replaces the earlier path. Where one Cmd value
        // appears twice in this block, the later line decides the URL.
        // AccecpConsult, RefuseConsult and OrderOperation share one path on purpose, because each
        // is keyed by its own Cmd value.
        apiPaths.put(Cmd.GetHome.getValue(), "/app/home/v2/withActionUrl/v3");//获取首页推荐
        // Keys are Cmd.getValue() integers, so two different Cmd constants share a slot only if
        // they return the same number.
        apiPaths.put(Cmd.UserLogin.getValue(), "/app/login");//登录
        // The reply is decoded as JourneyListResponse, the same type used for AirportJourney
        // further down.
        apiPaths.put(Cmd.GetJourneteList.getValue(), "/app/journey/v2/list");//获取线路列表
        // This path and the next one differ, but decodeResponse parses both replies as
        // AllContinentsDestinations. DestinationV2 uses AllDestinations instead.
        apiPaths.put(Cmd.GetDestinationList.getValue(), "/app/dest/list");//获取目的地
        apiPaths.put(Cmd.AllDestination.getValue(), "/app/dest/all");//获取全世界的目的地
        apiPaths.put(Cmd.GetTopicList.getValue(), "/app/topic/list");//获取专题信息
        apiPaths.put(Cmd.GetJourneyDetail.getValue(), "/app/journey/v3/detail");//获取线路详情


        // The reply is decoded as a single Order. GetOrder, ConsultDetail, LastOrderDetail,
        // GuideCreateOrder, GetGroupCousOrder and BookShareOrder share that type.
        apiPaths.put(Cmd.CreateOrder.getValue(), "/app/order/v2/create");//创建订单
        apiPaths.put(Cmd.GetOrderList.getValue(), "/app/order/getOrders");//获取订单列表
        apiPaths.put(Cmd.GetOrder.getValue(), "/app/order/detail");//获取订单详情
        apiPaths.put(Cmd.GetNoticeList.getValue(), "/app/notice/list");//获取消息列表

        // Has a path but no branch in decodeResponse. A successful call therefore reaches onResult
        // with a null response, and only the return code and message carry the outcome.
        apiPaths.put(Cmd.EditUserInfo.getValue(), "/app/user/modifyUserInfo");//修改用户信息
        // Like EditUserInfo, Regist has no decoder branch, so success is signalled by the return
        // code alone.
        apiPaths.put(Cmd.Regist.getValue(), "/app/user/regist");//注册

        apiPaths.put(Cmd.GetGuideInfo.getValue(), "/app/guide/detail");//获取导游信息

        // decodeResponse reads the reply for OrderOperation, AccecpConsult, RefuseConsult and
        // NotifyTouristComplete as ChangeOrderStateResponse.
        apiPaths.put(Cmd.OrderOperation.getValue(), "/app/order/v2/changeState");//订单状态变更
        // No decoder branch exists, so callers get only the server's return code and message.
        apiPaths.put(Cmd.SendMessageRead.getValue(), "/app/notice/setRead");//发送消息已读消息

        apiPaths.put(Cmd.GetOssToken.getValue(), "/app/user/osstoken");//获取上传图片的token
        apiPaths.put(Cmd.GetUserInfo.getValue(), "/app/user/getUserInfo");//获取用户信息

        apiPaths.put(Cmd.GetChargeInfo.getValue(), "/app/pay/get/charge");//获取charge数据
        // The reply is decoded as a Wallet, the same type GetWalletBalance returns.
        apiPaths.put(Cmd.ApplyWithdraw.getValue(), "/app/wallet/applyWithdraw");//导游申请提现
        apiPaths.put(Cmd.GetWalletBalance.getValue(), "/app/wallet/viewBalance");//获取用户钱包余额
        apiPaths.put(Cmd.GetTradeRecord.getValue(), "/app/tradeRecord/list");//获取交易记录
        apiPaths.put(Cmd.GetSetting.getValue(), "/app/getSettings");//获取系统参数信息
        apiPaths.put(Cmd.GetSearchHotList.getValue(), "/app/discovery");//获取搜索排行

        apiPaths.put(Cmd.GetRegisterCaptcha.getValue(), "/app/user/getRegistCaptcha");//注册的时候获取验证码
        // The reply is decoded as ChangeTotalPriceResponse, the type also used for ModifyConsult.
        apiPaths.put(Cmd.ChangeOrder.getValue(), "/app/order/changeTotalPrice");//修改价格
        apiPaths.put(Cmd.AppItinerary.getValue(), "/app/itinerary");//获取行程
        apiPaths.put(Cmd.GetCommentList.getValue(), "/app/comment/list");//获取评论列表
        apiPaths.put(Cmd.AddComment.getValue(), "/app/comment/create");//发布评论
        apiPaths.put(Cmd.ChatReport.getValue(), "/app/chat/report");//举报聊天
        apiPaths.put(Cmd.ValidateCaptcha.getValue(), "/app/sms/validateCaptcha");//验证短信验证码
        apiPaths.put(Cmd.MobileVerify.getValue(), "/app/user/mobileVerify");//手机验证

        apiPaths.put(Cmd.EmailVerification.getValue(), "/app/user/submitEmailVerification");//邮箱验证

        apiPaths.put(Cmd.IdentifyVerification.getValue(), "/app/user/saveIdVerification/v2");//身份验证

        apiPaths.put(Cmd.CreateConsultation.getValue(), "/app/order/createConsultOrder");//创建咨询订单
        apiPaths.put(Cmd.ConsultDetail.getValue(), "/app/order/consultOrderDetailLast");//咨询详情
        apiPaths.put(Cmd.ModifyConsult.getValue(), "/app/order/changeConsultOrderTotalPrice");//修改报价
        // The two consult actions below send to the same URL as OrderOperation. The server can
        // tell them apart only by the envelope's data, since the URL and headers match.
        apiPaths.put(Cmd.AccecpConsult.getValue(), "/app/order/v2/changeState");//接受咨询
        apiPaths.put(Cmd.RefuseConsult.getValue(), "/app/order/v2/changeState");//拒绝咨询

        // Adding and cancelling a favourite have no decoder branch. UpdateFavorite further down
        // has none either.
        apiPaths.put(Cmd.AddFav.getValue(), "/app/favorite/add");//添加收藏
        apiPaths.put(Cmd.CancelFav.getValue(), "/app/favorite/cancel");//取消收藏
        apiPaths.put(Cmd.ListFav.getValue(), "/app/favorite/list");//获取收藏列表

        // The reply is decoded as GuideJournalListResponse.
        apiPaths.put(Cmd.GetGuideJournal.getValue(), "/app/guideJournal/list");//获取游记列表
        apiPaths.put(Cmd.GetCouponList.getValue(), "/app/coupon/list");//获取优惠券列表

        apiPaths.put(Cmd.GetGuideBasicInfo.getValue(), "/app/guide/basicInfo");//获取导游基础信息
        apiPaths.put(Cmd.BindWechat.getValue(), "/app/user/wechatBind");//绑定微信用户

        apiPaths.put(Cmd.Report.getValue(), "/app/report");//举报服务

        apiPaths.put(Cmd.GetAutoReply.getValue(), "/app/chat/getAutoReply");//获取自动回复内容
        apiPaths.put(Cmd.SetAutoReply.getValue(), "/app/chat/setAutoReply");//设置自动回复内容
        apiPaths.put(Cmd.GetCaptcha.getValue(), "/app/sms/getCaptcha");//获取短信验证码

        apiPaths.put(Cmd.LastOrderDetail.getValue(), "/app/order/v2/orderDetailLast");//最新订单详情
        apiPaths.put(Cmd.ModifyItinerarySchedule.getValue(), "/app/itinerary/modifySchedule");//修改日程
        apiPaths.put(Cmd.ModifyItineraryNotes.getValue(), "/app/itinerary/modifyNotes");//修改注意事项
        apiPaths.put(Cmd.ModifyOrderRemark.getValue(), "/app/order/modifyRemark");//修改订单备注
        // Decoded as JourneyDetail, the same type as GetJourneyDetail, though the path differs.
        apiPaths.put(Cmd.GetSimpleJourneyDetail.getValue(), "/app/journey/v3/detailLite");//获取线路精简信息

        apiPaths.put(Cmd.GuideCreateOrder.getValue(), "/app/order/guideCreate");//导游创建订单

        apiPaths.put(Cmd.GetGuideBg.getValue(), "/app/guide/userBgImgList");//获取导游的背景图片
        apiPaths.put(Cmd.AddGuideBg.getValue(), "/app/guide/addUserBgImg");//添加导游的背景
        apiPaths.put(Cmd.DeleteGuideBg.getValue(), "/app/guide/deleteUserBgImg");//删除导游的背景

        apiPaths.put(Cmd.UpdateVersion.getValue(), "/app/version/check");//更新
        apiPaths.put(Cmd.GetConfirmingOrderCount.getValue(), "/app/order/getConfirmingOrder");//获取待确认的订单数量
        apiPaths.put(Cmd.GuideNotReplyComment.getValue(), "/app/comment/getGuideNotReplyComment");//待回复评论
        apiPaths.put(Cmd.GetAllCommentTag.getValue(), "/app/comment/getAllCommentTag");//获取全部评论类型
        apiPaths.put(Cmd.NotifyTouristComplete.getValue(), "/app/order/notifyFinish");//通知游客完成

        // Unlike GetDestinationList and AllDestination, this command's reply is decoded as
        // AllDestinations.
        apiPaths.put(Cmd.DestinationV2.getValue(), "/app/dest/tree/v2");//获取世界目的地
        apiPaths.put(Cmd.GetOperationAD.getValue(), "/app/operationAD/pull");//运营
        apiPaths.put(Cmd.RecommendSearch.getValue(), "/app/v2/searchRecommendation");//推荐搜索内容 v2
        apiPaths.put(Cmd.GetGroupInfo.getValue(), "/app/chat/getGroupInfo");//获取群组信息
        apiPaths.put(Cmd.GetGroupCousOrder.getValue(), "/app/order/getConsultOrderByGroupId");//获取群组中最新的咨询订单
        //获取讨论圈
        apiPaths.put(Cmd.GuideCircleList.getValue(), "/app/circle/list");
        //评论列表
        apiPaths.put(Cmd.CircleCommentList.getValue(), "/app/circle/commentList");
        apiPaths.put(Cmd.PostCircleComment.getValue(), "/app/circle/comment");
        apiPaths.put(Cmd.ThumbUpComment.getValue(), "/app/circle/like");
        apiPaths.put(Cmd.PostCircle.getValue(), "/app/circle/publish");
        // The reply is decoded as CircleInfoListResponse, the type also used by GuideCircleList.
        // NewJourneyCommentList likewise reuses CircleCommentListResponse.
        apiPaths.put(Cmd.NewJourneyList.getValue(), "/app/newJourney/list");
        apiPaths.put(Cmd.LiveVideo.getValue(), "/app/liveVideo/list");//直播视频列表
        apiPaths.put(Cmd.NewJourneyComment.getValue(), "/app/newJourney/comment");//评论新路线
        apiPaths.put(Cmd.NewJourneyCommentList.getValue(), "/app/newJourney/commentList");


        apiPaths.put(Cmd.PoiList.getValue(), "/app/poi/place/around/v2");//获取场所列表
        apiPaths.put(Cmd.ChannelFeel.getValue(), "/app/order/computeChannelFee");//渠道费计算
        // Decoded as a User, as UserLogin and GetUserInfo are.
        apiPaths.put(Cmd.CaptchaLogin.getValue(), "/app/captchaLogin");//验证码登录
        //Google
        apiPaths.put(Cmd.BindWXGoogle.getValue(), "/app/user/wechatBindForG");
        apiPaths.put(Cmd.FlashData.getValue(), "/app/getFlashScreen");//获取闪屏数据
        apiPaths.put(Cmd.ServiceRead.getValue(), "/app/chat/serviceReadChat");//上报已读
        apiPaths.put(Cmd.UpdateFavorite.getValue(), "/app/favorite/update");//修改收藏
        apiPaths.put(Cmd.MyPoint.getValue(), "/app/userPoint/myPoint");//我的积分
        apiPaths.put(Cmd.PointList.getValue(), "/app/userPoint/list");//积分列表
        apiPaths.put(Cmd.ServiceConsultation.getValue(), "/app/im/serviceConsultation");//客服咨询

        // TradeRecordBillList, FinishedOrderBillList, UnFinishedOrderBillList and BillList are all
        // decoded as BillListResponse.
        apiPaths.put(Cmd.TradeRecordBillList.getValue(), "/app/bill/tradeRecordBillList");
        apiPaths.put(Cmd.FinishedOrderBillList.getValue(), "/app/bill/finishedOrderBillList");//获取已完成订单的账单列表
        apiPaths.put(Cmd.UnFinishedOrderBillList.getValue(), "/app/bill/unFinishedOrderBillList");
        apiPaths.put(Cmd.GetBillFilterTypes.getValue(), "/app/bill/getBillFilterTypes");
        apiPaths.put(Cmd.BillDetail.getValue(), "/app/bill/detail");
        apiPaths.put(Cmd.MyCounts.getValue(), "/app/user/myCounts");
        apiPaths.put(Cmd.ShareOrderList.getValue(), "/app/orderShare/listOrderShareInfo");
        apiPaths.put(Cmd.ShareOrderDetail.getValue(), "/app/orderShare/detailOrderShareInfo");
        // AcceptShareOrder has no decoder branch. BookShareOrder on the next line is decoded as an
        // Order.
        apiPaths.put(Cmd.AcceptShareOrder.getValue(), "/app/orderShare/saveOrderShareInfo");
        apiPaths.put(Cmd.BookShareOrder.getValue(), "/app/orderShare/subscribeOrderShare");
        //行程表
        apiPaths.put(Cmd.UpdateItineraryTemplate.getValue(), "/app/itinerary/updateItineraryTemplate");
        apiPaths.put(Cmd.SaveItinerary.getValue(), "/app/itinerary/saveItinerary");
        apiPaths.put(Cmd.GetItinerary.getValue(), "/app/itinerary/getItineraryData");
        apiPaths.put(Cmd.ItineraryDetail.getValue(), "/app/itinerary/detail");
        apiPaths.put(Cmd.TemplateList.getValue(), "/app/itinerary/list");
        apiPaths.put(Cmd.SetTemplate.getValue(), "/app/itinerary/setTemplate");
        apiPaths.put(Cmd.CancelTemplate.getValue(), "/app/itinerary/cancelTemplate");

        apiPaths.put(Cmd.MemberDetail.getValue(), "/app/guideTeam/teamMemberDetail");
        apiPaths.put(Cmd.DeleteMember.getValue(), "/app/guideTeam/delTeamMember");
        // SaveMember and MemberDetail are decoded as Guide. DeleteMember has no branch and yields
        // a null response.
        apiPaths.put(Cmd.SaveMember.getValue(), "/app/guideTeam/saveTeamMember");
        apiPaths.put(Cmd.MemberList.getValue(), "/app/guideTeam/teamMemberList");
        //接机送机
        apiPaths.put(Cmd.AirportJourney.getValue(), "/app/journey/trafficJourneyList");
        apiPaths.put(Cmd.UserInfoTemplate.getValue(), "/app/user/v2/getUserInfo");
        apiPaths.put(Cmd.ModifyUserInfo.getValue(), "/app/user/v2/modifyUserInfo");

        //车辆
        apiPaths.put(Cmd.CarList.getValue(), "/app/car/list");
        // The reply is decoded as a Car, matching CarDetail.
        apiPaths.put(Cmd.SaveCar.getValue(), "/app/car/save");
        apiPaths.put(Cmd.CarDetail.getValue(), "/app/car/get");
        apiPaths.put(Cmd.BecomeGuide.getValue(), "/app/guide/becomeGuide");
        apiPaths.put(Cmd.UpdateJourneyTemplate.getValue(), "/app/journey/updateJourneyTemplate");
        apiPaths.put(Cmd.AirportList.getValue(), "/app/airport/list");
        apiPaths.put(Cmd.SaveJourneyContent.getValue(), "/app/journey/saveJourneyContent");
        apiPaths.put(Cmd.JourneyData.getValue(), "/app/journey/getJourneyContentData");
        apiPaths.put(Cmd.JourneyTypeList.getValue(), "/app/journey/manage/journeyTypeList");
        apiPaths.put(Cmd.GuideJourneyList.getValue(), "/app/journey/manage/guideJourneyList");
        apiPaths.put(Cmd.PriceList.getValue(), "/app/journey/priceList");
        apiPaths.put(Cmd.JourneyImageTextList.getValue(), "/app/journey/manage/getJourneyImageTextIntroList");
        apiPaths.put(Cmd.SaveJourneyImageText.getValue(), "/app/journey/manage/saveJourneyImageTextIntro");
        apiPaths.put(Cmd.DeleteJourneyImageText.getValue(), "/app/journey/manage/delJourneyImageTextIntro");
        apiPaths.put(Cmd.CreateJourney.getValue(), "/app/journey/createJourney");
        apiPaths.put(Cmd.JourneyDayList.getValue(), "/app/journey/manage/dayList");
        apiPaths.put(Cmd.DeleteDay.getValue(), "/app/journey/manage/deleteDay");
        apiPaths.put(Cmd.JourneyScheduleList.getValue(), "/app/journey/manage/scheduleList");
        apiPaths.put(Cmd.DeleteSchedule.getValue(), "/app/journey/manage/deleteSchedule");
        apiPaths.put(Cmd.DeleteJourney.getValue(), "/app/journey/manage/deleteJourney");
        apiPaths.put(Cmd.ChangeJourneyState.getValue(), "/app/journey/manage/changeState");
        apiPaths.put(Cmd.DeletePrice.getValue(), "/app/journey/manage/deletePrice");
        apiPaths.put(Cmd.CreateDay.getValue(), "/app/journey/manage/createDay");

        // The reply is decoded as BillListResponse, like the other bill lists.
        apiPaths.put(Cmd.BillList.getValue(), "/app/bill/validBillList");

        apiPaths.put(Cmd.NoticeUser.getValue(), "/app/notice/sentNoticeUserMsg");
        apiPaths.put(Cmd.DestinationDetailList.getValue(), "/app/destination/detail");
        apiPaths.put(Cmd.GuideList.getValue(), "/app/guide/list");
        apiPaths.put(Cmd.FilterList.getValue(), "/app/filter/itemList");
        apiPaths.put(Cmd.AccountList.getValue(), "/app/wallet/accountList");
        apiPaths.put(Cmd.AddAccount.getValue(), "/app/wallet/addAccount");
        apiPaths.put(Cmd.DeleteAccount.getValue(), "/app/wallet/deleteAccount");
        // Decoded as one Destination, the same type AddCity returns.
        apiPaths.put(Cmd.GetDestinationByKeyword.getValue(), "/app/dest/getDestination");
        apiPaths.put(Cmd.GetGuideInfoTemplate.getValue(),"/app/guide/getGuideInfoTemplate");
        apiPaths.put(Cmd.GetGuideInfoData.getValue(), "/app/guide/getGuideInfoData");
        apiPaths.put(Cmd.SaveGuideInfo.getValue(), "/app/guide/saveGuideInfo");
        // Decoded as GuideInfoTypeResponse.
        apiPaths.put(Cmd.GetGuideTypeList.getValue(), "/app/guide/getGuideType");
        apiPaths.put(Cmd.UserTips.getValue(), "/app/user/home/tips");
        apiPaths.put(Cmd.SummitGuideInfo.getValue(), "/app/guide/submitGuideInfo");
        apiPaths.put(Cmd.ZMCertification.getValue(), "/app/guide/zhiMaCertification");
        apiPaths.put(Cmd.ZMCertificationSuccess.getValue(), "/app/guide/changeCertificationStatus");
        apiPaths.put(Cmd.AddCity.getValue(), "/app/destination/addCity");
        apiPaths.put(Cmd.AddAirport.getValue(), "/app/destination/addAirport");
        apiPaths.put(Cmd.GetIMTopItem.getValue(), "/app/user/getImTopItem");

        apiPaths.put(Cmd.AddWithdrawPwd.getValue(),"/app/wallet/addWithdrawPwd");
        apiPaths.put(Cmd.ValidateWithdrawPwd.getValue(), "/app/wallet/validateWithdrawPwd");
        apiPaths.put(Cmd.GoogleSearch.getValue(), "/app/poi/place/googleSearch");
        apiPaths.put(Cmd.TrafficDetail.getValue(), "/app/poi/place/trafficDetail");

        apiPaths.put(Cmd.SchedulingTemplate.getValue(), "/app/travel/itinerary/schedulingTemplate");
        apiPaths.put(Cmd.SaveScheduling.getValue() , "/app/travel/itinerary/saveScheduling");
        apiPaths.put(Cmd.GetSchedulingData.getValue(), "/app/travel/itinerary/getSchedulingData");
        apiPaths.put(Cmd.SaveDayScheduling.getValue(), "/app/travel/itinerary/saveDayScheduling");
        apiPaths.put(Cmd.CreateScheduling.getValue(), "/app/travel/itinerary/createScheduling");
        apiPaths.put(Cmd.ScheduleDayDetail.getValue(), "/app/travel/itinerary/getSchedulingItem");
        apiPaths.put(Cmd.ScheduleList.getValue(), "/app/travel/itinerary/getSchedulingList");
        apiPaths.put(Cmd.ScheduleReception.getValue(), "/app/travel/itinerary/getReceiverInfo");
        apiPaths.put(Cmd.ScheduleReceiverList.getValue(), "/app/travel/itinerary/getReceiverInfoList");
        apiPaths.put(Cmd.AddScheduleReceiver.getValue(), "/app/travel/itinerary/addReceiver");
        apiPaths.put(Cmd.SaveScheduleReception.getValue(), "/app/travel/itinerary/saveReceiverInfo");
        // The delete and save scheduling commands have no decoder branch. SaveScheduling,
        // SaveDayScheduling and SaveScheduleReception are in the same position.
        apiPaths.put(Cmd.DeleteScheduling.getValue(), "/app/travel/itinerary/deleteScheduling");
        apiPaths.put(Cmd.DeleteDaySchedule.getValue(), "/app/travel/itinerary/deleteDayScheduling");
        apiPaths.put(Cmd.GetSchedule.getValue(), "/app/travel/itinerary/getScheduling");
    }

    /**
     * Changes the prefix only for tasks constructed afterwards. A task already built keeps the URL
     * and Host headers computed in its constructor.
     */
    public static void setBaseUrl(String baseUrl) {
        BaseHttpTask.baseUrl = baseUrl;
    }

    /**
     * Returns the prefix that the next constructed task will use.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Builds everything run needs up front: id, envelope, URL and headers. The session, device
     * info and anonymous id are read now. A login or logout between construction and run is
     * therefore not reflected in the request that is sent.
     */
    public BaseHttpTask(Cmd cmd, Message payload) {
        // Assigned first so this task's id is the one reported in every onResult for it.
        this.requestId = CommonUtils.nextId();
        this.cmd = cmd;
        // With a payload, the message is encoded to a ByteString placed inside the envelope.
        // Without one, the envelope's data field is null, but device info, user id, token and
        // anonymous id are still sent.
        if (payload != null) {
            this.request = new BaseHttpRequest(DeviceInfo.getDeviceInfo(),
                    ProtoEncoder.toByteString(payload),
                    UserSessionManager.getInstance().getUserId(),
                    UserSessionManager.getInstance().getToken(),
                    EventTracker.getAnonymousId(AppHelper.getApplication()));
            // The raw message is kept alongside its encoded copy so the callback can get it back
            // without decoding.
            this.payload = payload;
        } else {
            this.request = new BaseHttpRequest(DeviceInfo.getDeviceInfo(),
                    null,
                    UserSessionManager.getInstance().getUserId(),
                    UserSessionManager.getInstance().getToken(),
                    EventTracker.getAnonymousId(AppHelper.getApplication()));
        }
        // Fixed from the static baseUrl as it is at this moment. For example, with a baseUrl of B
        // and Cmd.GetOrder, url becomes B/app/order/detail.
        this.url = buildUrl(cmd);
        headers = new HashMap<>();
        // parseHost returns only the host part, without scheme, port or path. The same value is
        // then written under three header names.
        String host = parseHost(url);
        Logger.debug(tag, host);
        headers.put("Host", host);
        headers.put("X-Online-Host", host);
        headers.put("x-tx-host", host);
        // Declares the body as a protobuf-encoded BaseHttpRequest.
        headers.put("Content-Type", "application/x-protobuf");
    }

    /**
     * Picks the concrete Wire type for the envelope's data by comparing cmd with each listed Cmd
     * in order; the first match decodes the bytes and ends the chain. A command with no branch
     * returns null without reading data, so its success callback carries a null response. An
     * IOException from parsing is reported by run as Code_Http_IOErr, and other exceptions as
     * Code_Http_Err. A new command that returns a body needs a branch here as well as a path in
     * apiPaths.
     */
    @SuppressWarnings("rawtypes")
    private Message decodeResponse(okio.ByteString data) throws IOException {
        //对于各种返回数据类型,在这里处理
        return cmd.equals(Cmd.GetHome)
                ? HomeData.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UserLogin)
                ? User.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CaptchaLogin)
                ? User.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetJourneteList)
                ? JourneyListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetDestinationList)
                ? AllContinentsDestinations.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AllDestination)
                ? AllContinentsDestinations.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetJourneyDetail)
                ? JourneyDetail.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetOrderList)
                ? OrderListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CreateOrder)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetOrder)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetNoticeList)
                ? NoticeListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideInfo)
                ? Guide.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetOssToken)
                ? OssTokenResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetUserInfo)
                ? User.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetChargeInfo)
                ? GetChargeResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetWalletBalance)
                ? Wallet.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetTradeRecord)
                ? TradeRecordListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetSetting)
                ? GetSettingResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetSearchHotList)
                ? SearchHotListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ChangeOrder)
                ? ChangeTotalPriceResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AppItinerary)
                ? Itinerary.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetCommentList)
                ? CommentListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AddComment)
                ? CommentResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.OrderOperation)
                ? ChangeOrderStateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ConsultDetail)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CreateConsultation)
                ? ConsultOrder.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ListFav)
                ? FavoriteListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideJournal)
                ? GuideJournalListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetTopicList)
                ? TopicList.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetCouponList)
                ? CouponListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AccecpConsult)
                ? ChangeOrderStateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.RefuseConsult)
                ? ChangeOrderStateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ModifyConsult)
                ? ChangeTotalPriceResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideBasicInfo)
                ? GuideBasicInfoResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetAutoReply)
                ? AutoReplySetting.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.LastOrderDetail)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetSimpleJourneyDetail)
                ? JourneyDetail.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GuideCreateOrder)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideBg)
                ? UserBgResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UpdateVersion)
                ? VersionCheckResp.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetConfirmingOrderCount)
                ? ConfirmingOrderResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GuideNotReplyComment)
                ? GuideNotReplyCommentResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetAllCommentTag)
                ? CommentTagResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.NotifyTouristComplete)
                ? ChangeOrderStateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.DestinationV2)
                ? AllDestinations.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetOperationAD)
                ? OperationAD.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.RecommendSearch)
                ? SearchRecommendData.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGroupInfo)
                ? GroupInfo.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGroupCousOrder)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GuideCircleList)
                ? CircleInfoListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CircleCommentList)
                ? CircleCommentListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.NewJourneyCommentList)
                ? CircleCommentListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.NewJourneyList)
                ? CircleInfoListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.LiveVideo)
                ? LiveVideoListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.PoiList)
                ? AddressListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ChannelFeel)
                ? ComputeChannelFeeResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.PostCircle)
                ? CircleInfoItem.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.FlashData)
                ? FlashScreen.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.MyPoint)
                ? MyPoint.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.PointList)
                ? UserPointListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.TradeRecordBillList)
                ? BillListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.FinishedOrderBillList)
                ? BillListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UnFinishedOrderBillList)
                ? BillListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetBillFilterTypes)
                ? GetBillFilterTypeResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.BillDetail)
                ? BillDetail.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.MyCounts)
                ? MyCounts.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ShareOrderList)
                ? OrderShareInfoListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ShareOrderDetail)
                ? OrderShareInfoDetail.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.BookShareOrder)
                ? Order.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UpdateItineraryTemplate)
                ? UpdateItineraryTemplateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetItinerary)
                ? ItineraryData.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ItineraryDetail)
                ? OrderItinerary.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.TemplateList)
                ? ItineraryListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.MemberList)
                ? TeamMemberListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.SaveMember)
                ? Guide.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.MemberDetail)
                ? Guide.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AirportJourney)
                ? JourneyListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UserInfoTemplate)
                ? UserInfoTemplate.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CarList)
                ? CarListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CarDetail)
                ? Car.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UpdateJourneyTemplate)
                ? UpdateJourneyTemplateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AirportList)
                ? AirportListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.SaveJourneyContent)
                ? SaveJourneyContentResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.JourneyData)
                ? JourneyContentResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.JourneyTypeList)
                ? TemplateJourneyTypeList.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GuideJourneyList)
                ? GuideJourneyListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.PriceList)
                ? JourneyPriceListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.JourneyImageTextList)
                ? GetJourneyImageTextIntroListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.SaveJourneyImageText)
                ? JourneyImageTextIntro.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CreateJourney)
                ? CreateJourneyResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.JourneyDayList)
                ? JourneyScheduleDayListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.JourneyScheduleList)
                ? JourneyScheduleListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CreateDay)
                ? JourneyScheduleDay.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.BillList)
                ? BillListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.NoticeUser)
                ? SentNoticeUserMsgResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.DestinationDetailList)
                ? DestinationDetailResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GuideList)
                ? GuideListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.FilterList)
                ? FilterItemListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AccountList)
                ? AccountListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetDestinationByKeyword)
                ? Destination.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideTypeList)
                ? GuideInfoTypeResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideTypeList)
                ? GuideInfoTypeResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideInfoTemplate)
                ? GuideInfoTemplateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetGuideInfoData)
                ? GuideInfo.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.UserTips)
                ? UserTipsResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ZMCertification)
                ? GuideCertificationResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AddCity)
                ? Destination.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AddAirport)
                ? Airport.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetIMTopItem)
                ? SystemImTopItemResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ValidateWithdrawPwd)
                ? ValidWithdrawPwdResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ApplyWithdraw)
                ? Wallet.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GoogleSearch)
                ? MapAddressListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.TrafficDetail)
                ? TrafficInfo.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.SchedulingTemplate)
                ? SchedulingTemplateResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetSchedulingData)
                ? SchedulingData.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.CreateScheduling)
                ? CreateSchedulingResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ScheduleDayDetail)
                ? DayScheduling.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ScheduleList)
                ? SchedulingListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ScheduleReception)
                ? ScheduleReceptionResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.ScheduleReceiverList)
                ? ScheduleReceiverListResponse.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.AddScheduleReceiver)
                ? ScheduleReceiver.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.GetSchedule)
                ? Scheduling.ADAPTER.decode(data.toByteArray())
                : cmd.equals(Cmd.SaveCar)
                ? Car.ADAPTER.decode(data.toByteArray())
                : null;
    }

    /**
     * Plain concatenation with no separator. Every path starts with a slash, so a baseUrl ending
     * in a slash produces a double slash.
     */
    private String buildUrl(Cmd cmd) {
        return BaseHttpTask.baseUrl + apiPaths.get(cmd.getValue());
    }

    /**
     * android.net.Uri takes the host from the URL's authority. If there is none, getHost returns
     * null and that null replaces the empty default. If parsing throws, the stack trace is printed
     * and the empty string is returned.
     */
    private String parseHost(String url) {
        String host = "";
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Turns a local ErrorCode into a callback with that code's number and message and no response.
     * notifyCallback accepts the exception, but its onResult call does not pass it on, so the
     * handler sees only the code and message.
     */
    public void reportError(ErrorCode code, Exception e) {
        notifyCallback(code.getCode(), code.getMessage(), e, null);
    }

    /**
     * Used where no exception exists: cancellation, an empty URL, a non-200 status or a null
     * stream.
     */
    public void reportError(ErrorCode code) {
        notifyCallback(code.getCode(), code.getMessage(), null, null);
    }

    /**
     * Must be set before run reaches its callback for the result to be delivered. The field is
     * neither volatile nor guarded by a lock, so a set from another thread while run executes has
     * no ordering guarantee.
     */
    public void setCallback(ExtendedHandler callback) {
        this.callback = callback;
    }

    /**
     * Makes one onResult call per invocation when a callback is set, and nothing otherwise. The
     * handler receives request id, result code, message, original payload and response. The
     * response is null on every error path and for commands decodeResponse does not handle. The
     * call runs on whichever thread called this method, which for run is the worker thread.
     */
    public void notifyCallback(final int resultCode, final String errorMsg, Exception e, Message response) {
        if (callback != null) {
            callback.onResult(getRequestId(), resultCode, errorMsg, payload, response);
        }
    }

    /**
     * Performs the whole exchange synchronously and blocks the calling thread until the response
     * is read, a timeout fires or an error occurs. The order is: cancellation check, connection
     * setup, wake lock, body write, second cancellation check, status check, body read, envelope
     * decode, then inner decode.
     */
    @Override
    public void run() {
        // A task cancelled before it runs does no network work. It waits 50 ms, then reports
        // Code_Canceled.
        if (canceled) {
            SystemClock.sleep(50);
            reportError(ErrorCode.Code_Canceled);
            return;
        }

        // An empty URL is reported as a parameter error after the same 50 ms wait, without opening
        // a connection.
        if (TextUtils.isEmpty(url)) {
            SystemClock.sleep(50);
            reportError(ErrorCode.Code_Request_ParamErr);
        } else {
            HttpURLConnection connection = null;
            PowerManager.WakeLock wl = null;
            try {
                // A MalformedURLException thrown here is caught below and reported as
                // Code_Http_Err.
                URL requestUrl = new URL(url);
                connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setRequestMethod("POST");
                // Each timeout is 6000 ms and applies on its own terms: up to 6 s to connect, and
                // up to 6 s for each blocking read. A slow but steady response can therefore take
                // well over 12 s in total.
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                // Output must be enabled before getOutputStream is called below, otherwise that
                // call fails. This is what lets the POST carry a body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Turns off any response cache, so each command goes to the server.
                connection.setUseCaches(false);

                // Set before applyHeaders. headers holds no User-Agent key, so this value is the
                // one sent.
                connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                applyHeaders(connection, headers);

                // A partial wake lock keeps the CPU running for the length of the request even if
                // the screen turns off. It is named with tag, the subclass name.
                PowerManager pm = AppHelper.getPowerManager();
                wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.tag);
                // Not reference counted, so the single release in finally frees it however many
                // times it was acquired.
                wl.setReferenceCounted(false);
                // Acquired without a timeout. The finally block is what ends it, on the normal
                // path, the cancellation return and every caught exception.
                wl.acquire();

                // getOutputStream opens the connection if it is not already open, so connect-time
                // failures can be thrown here. The encoded envelope is the entire body.
                if (request != null) {
                    OutputStream os = connection.getOutputStream();
                    os.write(BaseHttpRequest.ADAPTER.encode(request));
                    os.close();
                }

                DateUtil.currentMillis();
                // Second cancellation check, after the body has gone out but before the response
                // is awaited. A cancel seen here still reports Code_Canceled after 50 ms, and the
                // finally block releases the wake lock and disconnects.
                if (canceled) {
                    SystemClock.sleep(50);
                    reportError(ErrorCode.Code_Canceled);
                    return;
                }

                // Blocks until the status line arrives, bounded by the read timeout.
                int code = connection.getResponseCode();
                Logger.debug(tag, "responseCode=" + code);
                // Only 200 counts as success. Any other status, including other 2xx codes such as
                // 204, is reported as Code_Http_NOT_200 without reading the body.
                if (code == HttpURLConnection.HTTP_OK) {

                    // A null stream is reported as Code_Http_EntityNull.
                    InputStream is = connection.getInputStream();
                    if (is != null) {
                        //读取响应数据
                        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
                        // Reads in 2048-byte chunks until read returns -1 at end of stream. A
                        // 5000-byte body, for example, needs at least three reads, of up to 2048,
                        // 2048 and 904 bytes.
                        byte buff[] = new byte[1024 * 2];
                        int rc = 0;
                        while ((rc = is.read(buff)) != -1) {
                            swapStream.write(buff, 0, rc);
                        }
                        // The whole body is held in memory, because the envelope is decoded in one
                        // piece.
                        byte[] data = swapStream.toByteArray();
                        //得到数据后再向基类解析数据
                        {
                            // The outer envelope is BaseHttpResponse for every command. Its data
                            // field holds the command-specific bytes that decodeResponse parses.
                            BaseHttpResponse res = BaseHttpResponse.ADAPTER.decode(data);
                            // The inner data is decoded only when returnCode equals
                            // ErrorCode.SUCCESS's code and data is present. A success code without
                            // data, or any other code, reaches the callback with the server's code
                            // and message and a null response. A missing returnCode makes intValue
                            // throw NullPointerException, which the last catch reports as
                            // Code_Http_Err.
                            if (res.returnCode.intValue() == ErrorCode.SUCCESS.getCode() && res.data != null) {
                                Message response = decodeResponse(res.data);
                                // The server's code and message are passed through unchanged, not
                                // mapped to a local ErrorCode.
                                notifyCallback(res.returnCode.intValue(), res.returnMsg, null, response);
                            } else {
                                notifyCallback(res.returnCode.intValue(), res.returnMsg, null, null);
                            }
                        }
                    } else {
                        reportError(ErrorCode.Code_Http_EntityNull);
                    }
                } else {
                    reportError(ErrorCode.Code_Http_NOT_200);
                }
            } catch (ConnectTimeoutException e) {
                reportError(ErrorCode.Code_Http_Connect_TimeOut, e);
            } catch (ConnectException e) {
                reportError(ErrorCode.Code_Http_ConnectErr, e);
            } catch (SocketTimeoutException e) {
                reportError(ErrorCode.Code_Http_Socket_Timeout, e);
            } catch (SocketException e) {
                reportError(ErrorCode.Code_Http_SocketErr, e);
            } catch (MalformedURLException e) {
                reportError(ErrorCode.Code_Http_Err, e);
            } catch (IOException e) {
                reportError(ErrorCode.Code_Http_IOErr, e);
            } catch (Exception e) {
                reportError(ErrorCode.Code_Http_Err, e);
            } finally {
                // isHeld avoids releasing a lock that was never acquired. wl stays null if an
                // exception occurs before newWakeLock.
                if (wl != null && wl.isHeld()) {
                    wl.release();
                }
                // Releases this connection on every path, including the early return on
                // cancellation.
                if (connection != null)
                    connection.disconnect();
            }
        }
    }

    /**
     * Copies each header onto the connection. A null connection or map is ignored. Iteration order
     * does not matter, since the keys are distinct.
     */
    private void applyHeaders(HttpURLConnection connection, HashMap<String, String> headers) {
        if (connection == null || headers == null)
            return;

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns whatever setListener last stored, or null before any call.
     */
    public ResponseHandler getListener() {
        return listener;
    }

    /**
     * Replaces the stored handler. Passing null clears it.
     */
    public void setListener(ResponseHandler listener) {
        this.listener = listener;
    }
}
