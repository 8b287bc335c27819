/*
 * Holds one stateless OrderOperation per order action, reading order details from a string map the
 * caller passes in. Each gives a dialog title and the order state it targets, and some also
 * override a message, a confirm flag and what happens when the action runs. getOrderActions picks
 * which operations an order shows, first by whether the signed-in user is the journey's guide and
 * then by the order state. The share helpers at the end build single or double share dialogs over
 * the current activity and hand the chosen target to ShareManager. Image loading feeds a bitmap
 * into those dialogs asynchronously.
 */
package com.android.pig.travel.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.module.OrderOperation;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.request.OrderStatePresenter;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ImageCallback;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.DoubleShareDialog;
import com.android.pig.travel.view.ShareDialog;
import com.android.pig.travel.view.SingleShareDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.OrderState;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public  final class OrderOperationFactory {

	/**
	 * Guide accepts a pending order, targeting PAYING; if the map says the itinerary must be
	 * filled first, a confirm dialog whose button posts a reset event is shown instead of opening
	 * reception.
	 */
	private static OrderOperation acceptOrderAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.accecp_order);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.PAYING;
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			// Only a case-insensitive "true" enables the check: "TRUE" gives true, while "1", an
			// empty value or a missing key gives false.
			String fill = kv.get("itinerary_must_fill");
			boolean mustFill = TextUtils.isEmpty(
							fill) ? false : Boolean.valueOf(
							fill);
			if (mustFill) {
				DialogUtils.showConfirmDialog("提示", "为了保证服务质量，避免不必要的纠纷，请您先完成填写行程单。", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						EventPublisher.getInstance().postReset();
					}
				}).show();
			} else {
				Navigator.openGuideReception(BaseActivity.getCurrentActivity());
			}
		}
	};

	/**
	 * Guide refuses an order, targeting CANCEL, by opening the inner refuse_order page for a
	 * result with the order number as refuse_order_no.
	 */
	private static OrderOperation refuseOrderAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.refust_order);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.CANCEL;
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {

			String uri = UriRouter.buildInnerUrlWithParams(
							"refuse_order",
							new Pair<>("refuse_order_no", orderNo));

			UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), uri, true, 189);
		}
	};

	/**
	 * Overrides no performOperation, so the OrderOperation default runs when a refund is accepted;
	 * targets REFUNDING.
	 */
	private static OrderOperation cancelRefundAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return "接受退订";
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.REFUNDING;
		}

	};

	/**
	 * Guide sends a quick order to the tourist, behind the same must-fill check as
	 * acceptOrderAction.
	 */
	private static OrderOperation sendToGuestAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return "发送给游客";
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.PAYING;
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			String fill = kv.get("itinerary_must_fill");
			boolean mustFill = TextUtils.isEmpty(
							fill) ? false : Boolean.valueOf(
							fill);
			if (mustFill) {
				DialogUtils.showConfirmDialog("提示", "为了保证服务质量，避免不必要的纠纷，请您先完成填写行程单。", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						EventPublisher.getInstance().postReset();
					}
				}).show();
			} else {
				final String userId = kv.get("user_id");
				final String journeyImgUrl = kv.get("journey_cover_img");
				String groupId = kv.get("order_group_id");
				final String shareDesc = kv.get("journey_share_desc");

				// A group id wins over a user id: with both present the order goes to the group
				// conversation, and with neither a share dialog is shown instead.
				if (!TextUtils.isEmpty(groupId)) {
					OrderUtil.shareOrderToConversation(orderNo, groupId,
									TIMConversationType.Group, journeyImgUrl, shareDesc);
				} else if (!TextUtils.isEmpty(userId)) {
					OrderUtil.shareOrderToConversation(orderNo, userId,
									TIMConversationType.C2C, journeyImgUrl, shareDesc);
				} else {

					// The cover image is loaded as a bitmap first because the share dialog needs
					// one; the callback runs after performOperation has returned.
					String imgUrl = ImageUtils.buildImageUrl(journeyImgUrl,
									AppHelper.getDimenPixelSize(R.dimen.ava_height),
									AppHelper.getDimenPixelSize(R.dimen.ava_width));
					ImageUtils.loadBitmapCallback(AppHelper.getApplication().getApplicationContext(), imgUrl, new ImageCallback() {
						@Override
						public void onResourceReady(Bitmap bitmap) {
							// Shares the invite URL built from the order number under the common
							// order share title.
							OrderOperationFactory.showShareDialog(OrderUtil.getOrderShareTitle(), bitmap, OrderUtil.buildInviteUrl(orderNo), shareDesc);
						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							// On failure the launcher icon is drawn at the cover thumbnail size so
							// the share dialog still opens.
							Bitmap defaultBitmap = ImageUtils.drawableToBitmap(
											AppHelper.getApplication().getResources().getDrawable(R.drawable.ic_launcher)
											, (int) AppHelper.getApplication().getResources().getDimension(R.dimen.journey_cover_thu_img_width),
											(int) AppHelper.getApplication().getResources().getDimension(R.dimen.journey_cover_thu_img_height));
							OrderOperationFactory.showShareDialog(OrderUtil.getOrderShareTitle(), defaultBitmap, OrderUtil.buildInviteUrl(orderNo), shareDesc);
						}

						// Nothing is shown when the load is cleared.
						@Override
						public void onLoadCleared(Drawable placeholder) {

						}
					});
				}
			}
		}
	};


	/**
	 * Offered to guides only when the order has tips, since the tips text is used as the dialog
	 * title here.
	 */
	private static OrderOperation travelingAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return kv.get("key_order_tips");
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			// Asks the presenter to move the order from the state passed in to TRAVELING.
			OrderStatePresenter.getInstance()
							.changeOrderState(orderNo, orderState, getOrderState());
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.TRAVELING;
		}
	};



	/**
	 * Tourist payment, targeting CONFIRMING; the title puts pay_price on a second line, so "120"
	 * gives 去支付 above （120元）, and a missing key is concatenated as the text null.
	 */
	private static OrderOperation payAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return "去支付\n（" + kv.get("pay_price") + "元）";
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.CONFIRMING;
		}

		@Override
		public String getDialogMessage(Map<String, String> kv) {
			return "";
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			Activity activity = BaseActivity.getCurrentActivity();
			String receptionName = kv.get("other_reception_name");
			String receptionReport = kv.get("other_reception_reason");
			// An order taken over from another reception first goes to the tourist guarantee
			// screen with that reception's name and reason; only otherwise does the pay screen
			// open with price, deposit and tips.
			if (!TextUtils.isEmpty(receptionName)) {
				Navigator.openTouristGuarantee(activity, orderNo, receptionName, receptionReport, 203);
			} else {
				String price = kv.get("price");
				String deposit = kv.get("deposit");
				String tipsPrice = kv.get("key_order_tips");
				Navigator.openPay(activity, orderNo, price, deposit, tipsPrice);
			}
		}
	};


	/**
	 * Lets someone else pay; getOrderActions offers it only when the order has urlPaidByOther.
	 */
	private static OrderOperation payByOtherAction = new OrderOperation() {


		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.order_paid_by_other);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.CONFIRMING;
		}


		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			Activity activity = BaseActivity.getCurrentActivity();
			String receptionName = kv.get("other_reception_name");
			String receptionReport = kv.get("other_reception_reason");
			if (!TextUtils.isEmpty(receptionName)) {
				Navigator.openTouristGuarantee(activity, orderNo, receptionName, receptionReport, 205);
			} else {

				// With no url_paid_by_other in the map, nothing happens.
				String payByOtherUrl = kv.get("url_paid_by_other");

				if (!TextUtils.isEmpty(payByOtherUrl)) {

					showPayByOtherShare(BaseActivity.getCurrentActivity(), payByOtherUrl);
				}
			}
		}
	};

	/**
	 * Tourist asks for a refund behind a confirm dialog; targets UNSUBCRIBING.
	 */
	private static OrderOperation applyRefundAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.apply_refund);
		}


		@Override
		public String getDialogMessage(Map<String, String> kv) {
			String tips = kv.get("key_order_tips");
			// Custom tips take priority; otherwise the refund_tips string is formatted with
			// refund_price.
			tips = TextUtils.isEmpty(tips) ? AppHelper.getFormattedString(R.string.refund_tips,
							kv.get("refund_price")) : tips;
			return tips;
		}

		@Override
		public boolean needsConfirm() {
			return true;
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.UNSUBCRIBING;
		}
	};

	/**
	 * Opens order_activity_url when it is set and does nothing otherwise; it overrides no
	 * getOrderState.
	 */
	private static OrderOperation tripInsuranceAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.trip_insurance);
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			String url = kv.get("order_activity_url");
			if (!TextUtils.isEmpty(url)) {
				UriRouter.openUri(BaseActivity.getCurrentActivity(), url);
			}
		}
	};



	/**
	 * Cancellation behind a confirm dialog with a fixed prompt, targeting CANCEL.
	 */
	private static OrderOperation cancelOrderAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.cancel_order);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.CANCEL;
		}

		@Override
		public boolean needsConfirm() {
			return true;
		}

		@Override
		public String getDialogMessage(Map<String, String> kv) {
			return "您确定取消订单？";
		}
	};

	/**
	 * The title choice and the flag passed to the comment screen both come from
	 * order_has_activity; Boolean.valueOf gives false for a missing value, so the two agree.
	 */
	private static OrderOperation commentAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			String ding = kv.get("order_has_activity");
			return Boolean.valueOf(ding) ? AppHelper.getString(R.string.user_comment_order_title) :
							AppHelper.getString(R.string.user_common_comment_order_title);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.FINISH;
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {

			String ding = kv.get("order_has_activity");
			boolean hasActivity = TextUtils.isEmpty(ding) ? false : Boolean.valueOf(ding);

			Navigator.openComment(BaseActivity.getCurrentActivity(), orderNo, kv.get("journey_cover_img"),
							kv.get("journey_name"), kv.get("journey_dest_name"), hasActivity);
		}
	};

	/**
	 * Withdraws an unsubscribe request, returning the order to SUBCRIBED after confirmation.
	 */
	private static OrderOperation cancelUnsubscribeAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return "取消退订";
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.SUBCRIBED;
		}

		@Override
		public boolean needsConfirm() {
			return true;
		}

		@Override
		public String getDialogMessage(Map<String, String> kv) {
			return "取消后订单将回到已预订状态，您确定取消退订吗？";
		}
	};

	/**
	 * Tourist confirms the trip is over; targets FINISH with the default performOperation.
	 */
	private static OrderOperation finishAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.user_confirm_order_finish_title);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.FINISH;
		}
	};


	/**
	 * Offered only when the order has an activity URL, but the URL opened is read from the map's
	 * order_activity_url.
	 */
	private static OrderOperation shareOrderAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getApplication().getString(R.string.user_share_order_title);
		}

		@Override
		public OrderState getOrderState() {
			return OrderState.FINISH;
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {
			String activityUrl = kv.get("order_activity_url");
			UriRouter.openUri(BaseActivity.getCurrentActivity(), activityUrl);
		}
	};


	/**
	 * Invites friends to a shared order; the share URL, title and description come from OrderUtil,
	 * and only the cover image comes from the map.
	 */
	private static OrderOperation inviteFriendAction = new OrderOperation() {

		@Override
		public String getDialogTitle(Map<String, String> kv) {
			return AppHelper.getString(R.string.invite_friend);
		}

		@Override
		public void performOperation(String orderNo, OrderState orderState, Map<String, String> kv) {

			String journeyImgUrl = kv.get("journey_cover_img");
			final String sessionUrl = OrderUtil.buildShareUrl(orderNo);
			final String shareDesc = OrderUtil.getShareOrderDesc();
			final String shareTitle = OrderUtil.getShareOrderTitle();

			String imgUrl = ImageUtils.buildImageUrl(journeyImgUrl,
							AppHelper.getDimenPixelSize(R.dimen.ava_height),
							AppHelper.getDimenPixelSize(R.dimen.ava_width));

			ImageUtils.loadBitmapCallback(AppHelper.getApplication().getApplicationContext(), imgUrl, new ImageCallback() {
				@Override
				public void onResourceReady(Bitmap bitmap) {
					OrderOperationFactory.showShareOptionsDialog(shareTitle, bitmap, sessionUrl, shareDesc);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					// If the launcher bitmap cannot be made either, no dialog appears.
					Bitmap bitmap = ImageUtils.defaultLauncherBitmap(BaseActivity.getCurrentActivity());
					if (bitmap != null) {
						OrderOperationFactory.showShareOptionsDialog(shareTitle, bitmap, sessionUrl, shareDesc);
					}
				}

				@Override
				public void onLoadCleared(Drawable placeholder) {

				}
			});

		}
	};


	/**
	 * Every item in the single-target dialog shares the same webpage; the clicked position is
	 * ignored.
	 */
	private static void showShareDialog(final String shareTitle,
																			final Bitmap bitmap,
																			final String sessionUrl,
																			final String shareDesc) {
		final SingleShareDialog dialog = new SingleShareDialog(BaseActivity.getCurrentActivity());
		dialog.setItemClickListener(new ShareDialog.OnShareItemClickListener() {
			@Override
			public void onShareItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShareManager.getInstance().shareWebpage(shareTitle, shareDesc, sessionUrl, bitmap, 0);
			}
		});

		dialog.show();
	}


	/**
	 * Item 0 shares to a chat session and item 1 to the timeline; any other position does nothing.
	 */
	private static void showShareOptionsDialog(final String shareTitle,
																						 final Bitmap bitmap,
																						 final String sessionUrl,
																						 final String shareDesc) {
		final DoubleShareDialog dialog = new DoubleShareDialog(BaseActivity.getCurrentActivity());
		dialog.setItemClickListener(new ShareDialog.OnShareItemClickListener() {
			@Override
			public void onShareItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 0:
						ShareManager.getInstance().shareWebpageToSession(shareTitle, shareDesc, sessionUrl, bitmap);
						break;
					case 1:
						ShareManager.getInstance().shareWebpageToTimeline(shareTitle, shareDesc, sessionUrl, bitmap);
						break;
				}
			}
		});

		dialog.show();
	}


	/**
	 * Title and description are read when an item is clicked, and the image is the launcher bitmap
	 * of whichever activity is current at that moment.
	 */
	public static void showPayByOtherShare(final Context context, final String url) {
		SingleShareDialog dialog = new SingleShareDialog(context);

		dialog.setItemClickListener(new ShareDialog.OnShareItemClickListener() {
			@Override
			public void onShareItemClick(AdapterView<?> parent, View view, int position, long id) {

				String title = AppHelper.getString(R.string.pay_by_other_share_title);
				String desc = AppHelper.getString(R.string.pay_by_other_share_desc);

				ShareManager.getInstance().shareWebpage(title, desc, url,
								ImageUtils.defaultLauncherBitmap(BaseActivity.getCurrentActivity()), 0);

			}
		});

		dialog.show();
	}


	/**
	 * Operations available for the order in its current state.
	 *
	 * @param orderItem order
	 * @return operations, or null if there are none
	 */
	public static OrderOperation[] getOrderActions(Order orderItem) {
		// The user counts as the guide when the journey's guide id equals the session user id.
		// Combinations not matched below return null, which callers must handle. Example: a
		// tourist's SUBCRIBED order with an activity URL but no accepted share yields
		// applyRefundAction, then tripInsuranceAction.
		boolean isGuide = orderItem.journey.guide.id == UserSessionManager
						.getInstance()
						.getUserId();
		OrderState orderState = orderItem.orderState;
		if (isGuide) {
			if (orderState == OrderState.CONFIRMING) {
				return new OrderOperation[]{acceptOrderAction, refuseOrderAction};
			} else if (orderState == OrderState.UNSUBCRIBING) {
				return new OrderOperation[]{cancelRefundAction};
			} else if (orderState == OrderState.GUIDE_QUICK_ORDER) {
				return new OrderOperation[]{sendToGuestAction};
			} else if (orderState == OrderState.TRAVELING
							&& !TextUtils.isEmpty(orderItem.tips)) {
				return new OrderOperation[]{travelingAction};
			}
		} else {

			if (orderState == OrderState.PAYING) {
				// Pay-by-other is appended last, so pay and cancel keep positions 0 and 1.
				if (!TextUtils.isEmpty(orderItem.urlPaidByOther)) {
					return new OrderOperation[]{payAction, cancelOrderAction, payByOtherAction};
				} else {
					return new OrderOperation[]{payAction, cancelOrderAction};
				}
			} else if (orderState == OrderState.CONFIRMING) {
				return new OrderOperation[]{cancelOrderAction};
			} else if (orderState == OrderState.SUBCRIBED) {
				// Built as a list because the refund action is always present and up to two
				// optional actions may follow it.
				List<OrderOperation> list = new ArrayList<OrderOperation>();
				list.add(applyRefundAction);

				if (!TextUtils.isEmpty(orderItem.activityUrl)) {
					list.add(tripInsuranceAction);
				}

				// inviteFriendAction needs the share state ORDER_SHARE_ACCEPT; a null share info
				// or state skips it.
				if (orderItem.orderShareInfo != null &&
								orderItem.orderShareInfo.orderShareInfoState != null &&
								orderItem.orderShareInfo.orderShareInfoState == OrderShareInfoState.ORDER_SHARE_ACCEPT) {
					list.add(inviteFriendAction);
				}

				return list.toArray(new OrderOperation[list.size()]);
			} else if (orderState == OrderState.FINISH) {

				// An uncommented order offers commenting, while a commented one offers sharing
				// only when it has both an activity and its URL, and otherwise falls through to
				// null.
				if (!orderItem.isComment) {
					return new OrderOperation[]{commentAction};
				} else if (orderItem.isComment &&
								orderItem.hasActivity &&
								!TextUtils.isEmpty(orderItem.activityUrl)) {
					return new OrderOperation[]{shareOrderAction};
				}

			} else if (orderState == OrderState.UNSUBCRIBING) {
				return new OrderOperation[]{cancelUnsubscribeAction};
			} else if (orderState == OrderState.TRAVELING) {
				return new OrderOperation[]{finishAction};
			}
		}

		return null;
	}
}
