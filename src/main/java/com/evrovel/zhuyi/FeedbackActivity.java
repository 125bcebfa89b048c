/*
 * Collects a feedback title, body and optional pictures, then posts them to the suggestion
 * endpoint. Pictures come back through onActivityResult: request code 1 is the camera, 2 the
 * gallery and 3 the preview screen. The first two add a URI string to the adapter and the third
 * replaces the adapter's list; each then refreshes the grid. onClick checks both text fields
 * before submitFeedback builds the request, and only the first picture is sent. When there are no
 * pictures, a zhuyi.txt file in the temp directory is attached instead. photoPath is set before
 * the camera starts and is kept in the saved state so the capture can still be found.
 */
package com.evrovel.zhuyi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evrovel.zhuyi.adapter.PictureAdapter;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.ImageUtils;
import com.evrovel.zhuyi.util.JsonUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.util.UriUtils;
import com.evrovel.zhuyi.view.PictureModeDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 * 
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText titleEdit;
	private EditText contentEdit;
	private GridView pictureGrid;
	private LinearLayout addPictureLayout;
	PictureAdapter pictureAdapter;
	/**
	 * Both are copied from the edit fields on every submit tap, before validation, and
	 * submitFeedback reads them from here rather than from the views.
	 */
	private String title;
	private String content;
	/**
	 * Created on the first call to showPictureDialog and reused afterwards, so its three buttons
	 * are inflated and wired only once.
	 */
	private Dialog pictureDialog = null;
	

	/**
	 * Reached from the add-picture layout and from the grid cell just past the last picture. The
	 * dialog's buttons send their taps to this activity's onClick. Its width is nine tenths of the
	 * display width, so a 1080 px wide screen gives 972 px, and its height wraps the content.
	 */
	final void showPictureDialog() {
		if (pictureDialog == null) {
			View layout = LayoutInflater.from(this).inflate(R.layout.dialog_picture_mode,
					null);
			Button btTakePhoto = (Button) layout.findViewById(R.id.btn_take_photo);
			Button btPickPhoto = (Button) layout.findViewById(R.id.btn_pick_photo);
			Button btCancel = (Button) layout.findViewById(R.id.btn_cancel);

			btTakePhoto.setOnClickListener(this);
			btPickPhoto.setOnClickListener(this);
			btCancel.setOnClickListener(this);

			pictureDialog = new PictureModeDialog(this);
			pictureDialog.setContentView(layout);
			Window dialogWindow = pictureDialog.getWindow();

			DisplayMetrics dm = new DisplayMetrics();
			WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
			d.getMetrics(dm);
			dialogWindow.setLayout(dm.widthPixels * 9 / 10, LayoutParams.WRAP_CONTENT);
		}
		pictureDialog.show();
	}

	/**
	 * Returns without a message when no network is available. FeedbackCallback handles the
	 * response.
	 */
	private void submitFeedback() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestParams params = new RequestParams();
			params.put("title", title);
			params.put("content", content);
			if(pictureAdapter != null && pictureAdapter.getPictureCount() > 0) {
				try {
					// Pictures are held as URI strings; this turns one into a file path, decodes
					// it within 800x600 and compresses it with a limit of 200 * 1000 = 200000. If
					// any step throws, a toast says so and nothing is sent.
					String picPath = UriUtils.getFilePath(this, Uri.parse(pictureAdapter.getPicture(0)));
					Bitmap bitmap = ImageUtils.decodeBitmap(picPath, 800, 600);
					params.put("pic", ImageUtils.compressToLimit(bitmap, 200 * 1000L));
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.show(this, "图片读取失败，请重新选择");
					return;
				}
			} else {
				// With no pictures, zhuyi.txt in the temp directory is attached as the "temp" part
				// and is created if missing. A failure to create it is only logged and the put is
				// still tried; that put's FileNotFoundException is also only logged.
				File file = new File(getTempDir(), "zhuyi.txt");
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					params.put("temp", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			ApiClient.request("/api/my/suggest/addSuggest.do", params,
					new FeedbackCallback(this, this, CommonResult.class), this);
		}
	}
	
	/**
	 * Uses the external storage root when it is mounted, otherwise the app's internal files
	 * directory, and appends zhuyi/temp, creating the folders when absent. For example, a root of
	 * /storage/emulated/0 yields /storage/emulated/0/zhuyi/temp. The camera capture files are also
	 * written here.
	 */
	private String getTempDir() {
		String path;
	    if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	    	path = Environment.getExternalStorageDirectory().getPath();
	    } else {
	    	path = this.getFilesDir().getPath();
	    }
	    String subPath = path+File.separator+"zhuyi"+File.separator+"temp";
	    File file = new File(subPath);
	    if(!file.exists()) file.mkdirs();
	    
	    return subPath;
	}

	/**
	 * Exactly one of the grid and the add-picture layout is visible. INVISIBLE keeps the hidden
	 * view's space in the layout. The adapter is notified only in the non-empty branch.
	 */
	private void refreshPictureGrid() {
		if (pictureAdapter.getPictureCount() > 0) {
			pictureGrid.setVisibility(View.VISIBLE);
			addPictureLayout.setVisibility(View.INVISIBLE);
			pictureAdapter.notifyDataSetChanged();
		} else {
			pictureGrid.setVisibility(View.INVISIBLE);
			addPictureLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Target file of the pending camera capture. It is built in the take-photo branch and read
	 * when request code 1 returns.
	 */
	private String photoPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave the picture list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 拍照
				// The camera wrote to photoPath through EXTRA_OUTPUT, so the result intent is not
				// read; the path is stored as a file URI string.
				pictureAdapter.addPicture(Uri.fromFile(new File(photoPath)).toString());
				refreshPictureGrid();
				break;
			case 2:// 图库选择
				// The gallery hands back the chosen image's URI in the result data.
				pictureAdapter.addPicture(data.getData().toString());
				refreshPictureGrid();
				break;
			case 3:// 图片预览
				// The preview screen returns the whole list as JSON, so the adapter is cleared and
				// refilled with the list as it was edited there.
				List<String> list = JsonUtils.fromJson(data.getStringExtra("json_data"),
						new TypeToken<ArrayList<String>>() {
						}.getType());
				pictureAdapter.clear();
				pictureAdapter.addPictures(list);
				refreshPictureGrid();
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// A second tap on any handled view that comes too soon is dropped.
		if(ClickUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:finish();break;
		case R.id.btn_right:
			title = titleEdit.getText().toString();
			content = contentEdit.getText().toString();
			// The title is checked first, so when both fields are empty only the title hint is
			// shown.
			if(TextUtils.isEmpty(title)) {
				ToastUtils.show(this, getResources().getString(R.string.feedback_title_hint));
				break;
			}
			if(TextUtils.isEmpty(content)) {
				ToastUtils.show(this, getResources().getString(R.string.feedback_content_hint));
				break;
			}
			submitFeedback();
			break;
		case R.id.linearlayout_add_picture:
			showPictureDialog();
			break;
		case R.id.btn_cancel:
			if (pictureDialog != null)
				pictureDialog.dismiss();
			break;
		case R.id.btn_take_photo:// 拍照取图片
			if (pictureDialog != null)
				pictureDialog.dismiss();
			// The file name is the current time in milliseconds, which gives a distinct name for
			// each capture.
			photoPath = getTempDir()+File.separator+System.currentTimeMillis()+".jpg";
			Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			intentCamera.putExtra("return-data", false);
			startActivityForResult(intentCamera, 1);
			break;
		case R.id.btn_pick_photo:// 从图库选取图片

			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			// Opens a content picker restricted to image types.
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 2);

			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this back so a camera result that reaches a recreated activity still
		// knows its file.
		outState.putString("photo_path", photoPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A camera result may reach a recreated screen, so the photo's path comes back with the state.
		if (savedInstanceState != null)
			photoPath = savedInstanceState.getString("photo_path");
		setContentView(R.layout.activity_feedback);
		
		((TextView) findViewById(R.id.tv_title)).setText(R.string.feed_back);
		findViewById(R.id.btn_back).setOnClickListener(this);
		Button right = (Button) findViewById(R.id.btn_right);
		right.setVisibility(View.VISIBLE);
		right.setText("提交");
		right.setOnClickListener(this);

		titleEdit = (EditText) findViewById(R.id.et_feedback_title);
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		
		addPictureLayout = (LinearLayout) findViewById(R.id.linearlayout_add_picture);
		addPictureLayout.setOnClickListener(this);
		pictureGrid = (GridView) findViewById(R.id.common_gridview);
		pictureAdapter = new PictureAdapter(this);
		pictureGrid.setAdapter(pictureAdapter);

		pictureGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A tap on the position just past the last picture opens the picture dialog
				// instead of the preview. With 2 pictures, that is position 2.
				if (position == pictureAdapter.getPictureCount()) {
					showPictureDialog();
					return;
				}

				// 查看图片
				Intent intent = new Intent(FeedbackActivity.this, PhotoPreviewActivity.class);
				// The preview gets the tapped index, a delete flag set to true and the full list
				// as JSON. Its answer comes back with request code 3.
				intent.putExtra("cur_index", position);
				intent.putExtra("delete", true);
				intent.putExtra("json_data", JsonUtils.toJson(pictureAdapter.getPictureList()));
				startActivityForResult(intent, 3);
			}
		});

	}

}
