/*
 * Lists the member's invite rewards ten rows per page in a pull-to-refresh XListView. The page
 * field drives paging: onRefresh resets it to 1, onLoadMore increments it, and sendRequest posts
 * whatever page it holds. Replies arrive in handleCallBack, which replaces the list for page 1 and
 * appends for later pages. It then stops the list's refresh and load-more indicators through
 * onLoad. initData pushes the list and the reported total to the adapter, attaching the adapter
 * the first time.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.tallevo.xlistview.XListView;
import com.tallevo.xlistview.XListView.IXListViewListener;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.adapter.ShareCouponAdapter;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.ShareDetailBean;
import com.telvatra.app.model.ShareDetailModel;
import com.telvatra.app.view.LoadingDataDialog;

import java.util.ArrayList;
import java.util.List;

//邀请有奖详情
public class ShareRewardListActivity extends BaseActivity implements OnClickListener, IXListViewListener
{
	private TextView title_textview, share_tv_totalmoney;
	private ImageView mimg_left;
	
	private XListView shareListview;
	
	private ShareCouponAdapter shareCouponAdapter;
	
	private LoadingDataDialog mDialog;
	
	private ShareDetailModel detailModel;
	/**
	 * Holds the rows shown. A page-1 reply replaces it with the server's list and later pages are
	 * added to it, so the adapter is handed it again after each change.
	 */
	private List<ShareDetailBean> shareDetailList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 注意：这一句一定要在设置视图之前调用，否则会报运行时错误。
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share_reward_list);
		initView();
		initlister();	
		
		sendRequest();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	public void initView()
	{
		title_textview = (TextView) findViewById(R.id.mtxt_title);
		title_textview.setText("邀请奖励");
		mimg_left = (ImageView) findViewById(R.id.mimg_left);
		
		shareListview = (XListView) findViewById(R.id.share_reward_list);
		share_tv_totalmoney = (TextView) findViewById(R.id.share_tv_totalmoney);
		
		shareDetailList = new ArrayList<ShareDetailBean>();
		shareCouponAdapter = new ShareCouponAdapter(this, shareDetailList);
		
		mDialog = new LoadingDataDialog();
	}
	
	/**
	 * 查询数据
	 */
	private void sendRequest()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("rows", "10");
		// page is read when the body is built, so callers set it first; for example, onLoadMore
		// from page 2 sends "3".
		jsonObject.addProperty("page", "" + page);
		if (!TextUtils.isEmpty(UserInfo.memberId))
		{
			jsonObject.addProperty("memberId", UserInfo.memberId);
			
			ShareDetailModel shareDetailsModel = new ShareDetailModel(URLConstant.SHARE_DETAIL_LIST,jsonObject);
			HttpDataRequest.request(shareDetailsModel, handler);
			mDialog.startProgressDialog(this);
		}
		else
		{
			// Without a member id nothing is requested, but the pull indicators are still stopped
			// so the list does not stay in its loading state.
			onLoad();
		}
	}
	
	public void initlister()
	{
		mimg_left.setOnClickListener(this);
		shareListview.setXListViewListener(this);
	}
	
	@Override
	public void handleCallBack(Message msg)
	{
		BaseModel baseModel = null;
		if (msg.obj != null && msg.obj instanceof BaseModel)
		{
			baseModel = (BaseModel) msg.obj;
		}
		
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.stopProgressDialog();
		}
		
		switch (msg.what)
		{
			case -1:
				ToastUtil.show(this, "查询数据失败！请检查网络是否正常！");
				// A failed later page is undone. After a failure on page 3 the counter returns to
				// 2, so the next load-more asks for page 3 again.
				if (page != 1)
				{
					page--;
				}
				break;
			case 0:
				if (baseModel != null && baseModel instanceof ShareDetailModel)
				{
					List<ShareDetailBean> shareDetail = (List<ShareDetailBean>)baseModel.getResult();
					detailModel = (ShareDetailModel) baseModel;
					// An empty or missing result leaves the shown rows and total untouched; onLoad
					// below still runs.
					if ( shareDetail== null || shareDetail.size() <= 0){
						break;
					}
					Log.i("TAG", "==========" + shareDetail.toString());
					
					if (page == 1)
					{
						shareDetailList = shareDetail;
						// Loading more is switched on only once a first page with rows has
						// arrived.
						shareListview.setPullLoadEnable(true);
						initData();
					}
					else
					{
						shareDetailList.addAll(shareDetail);
						initData();
					}
				}
				break;
			default:
				break;
		}
		// Runs after every reply, whether it succeeded or failed, so the list's refresh and
		// load-more states always end.
		onLoad();
	}
	
	/**
	 * 重置
	 * 
	 */
	private void onLoad()
	{
		shareListview.stopLoadMore();
		shareListview.stopRefresh();
	}
	
	public void initData()
	{
		share_tv_totalmoney.setText(detailModel.getTotalMoney());
		shareCouponAdapter.setDataChange(shareDetailList);
		// The adapter is attached once; later calls only refresh its data.
		if (shareListview.getAdapter() == null)
		{
			shareListview.setAdapter(shareCouponAdapter);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.mimg_left:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	private int page = 1;
	
	@Override
	public void onRefresh()
	{
		shareListview.setItemsCanFocus(false);
		page = 1;
		sendRequest();
	}
	
	@Override
	public void onLoadMore()
	{
		page++;
		sendRequest();
	}
}
