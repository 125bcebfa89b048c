/*
 * Collects a consultation: the patient's sex, age, complaint and medical history, plus optional
 * pictures. Pictures come from the camera, the gallery, or a returned list. PictureAdapter holds
 * them as URI strings and refreshPictures switches between the picture grid and the add-picture
 * area. The submit button reads the inputs into fields and calls submitConsult. That method
 * downscales and compresses each picture, or attaches an empty placeholder file when there are
 * none, and posts a multipart request handled by ConsultSubmitCallback. The camera target path is
 * kept in photoPath and carried through saved instance state so the capture result can still be
 * found.
 */
package com.evrovel.zhuyi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrovel.zhuyi.adapter.PictureAdapter;
import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.ImageUtils;
import com.evrovel.zhuyi.util.JsonUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.util.UriUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.view.PictureModeDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 咨询预约--提交咨询页面
 */
public class ConsultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * age, content and history are copied from the inputs only when the submit button is tapped;
	 * submitConsult sends these copies.
	 */
	private String age;
	private String content;
	/**
	 * Set before the camera is launched and read back when the result with request code 1 arrives.
	 */
	private String photoPath;
	private GridView pictureGrid;
	private LinearLayout addPictureLayout;
	private Dialog pictureDialog = null;
	PictureAdapter picAdapter;

	private EditText ageInput;
	private EditText contentInput;
	private EditText historyInput;
	private String history;
	Button submitButton;

	/**
	 * The dialog is built on the first call and reused afterwards. Its three buttons all route to
	 * this activity's onClick, so their ids are handled in the same switch as the screen's own
	 * buttons.
	 */
	final void showPictureDialog() {
		if (pictureDialog == null) {
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.dialog_picture_mode, null);

			Button btnTakePhoto = (Button) contentView
					.findViewById(R.id.btn_take_photo);
			Button btnPickPhoto = (Button) contentView
					.findViewById(R.id.btn_pick_photo);
			Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

			btnTakePhoto.setOnClickListener(this);
			btnPickPhoto.setOnClickListener(this);
			btnCancel.setOnClickListener(this);

			pictureDialog = new PictureModeDialog(this);
			pictureDialog.setContentView(contentView);

			Window window = pictureDialog.getWindow();
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			// The dialog is 90% of the screen width; on a 1080-pixel-wide display that is 1080 * 9
			// / 10 = 972 pixels, with height wrapping the content.
			window.setLayout(dm.widthPixels * 9 / 10, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		pictureDialog.show();
	}

	/** 提交咨询结果 */
	private void submitConsult() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Disabled before the request is built so a second tap cannot send a duplicate. Within
			// this method only the picture-failure branch turns it back on.
			submitButton.setEnabled(false);
			RequestParams params = new RequestParams();
			params.put("sex", String.valueOf(sex));
			params.put("age", age);
			params.put("content", content);
			params.put("his", history);
			// Each stored URI string is resolved to a file path, decoded with the bounds 800 and
			// 600, and compressed with a limit of 200000 bytes.
			if (picAdapter != null && picAdapter.getPictureCount() > 0) {
				try {
					for (int i = 0; i < picAdapter.getPictureCount(); i++) {
						String filePath = picAdapter.getPicture(i);
						Bitmap bitmap = ImageUtils.decodeBitmap(
								UriUtils.getFilePath(this, Uri.parse(filePath)), 800, 600);
						// Parameter names are one-based: the first picture goes out as "pic1", the
						// third as "pic3".
						params.put("pic" + (i + 1), ImageUtils.compressToLimit(bitmap, 200000L));
					}
				} catch (Exception e) {
					// Any failure on any picture aborts the whole submission, so a partial set of
					// pictures is never sent.
					e.printStackTrace();
					ToastUtils.show(this, "图片读取失败，请重新选择");
					submitButton.setEnabled(true);
					return;
				}
			} else {
				// With no pictures, an empty file named "zhuyi.txt" in the temp directory is sent
				// as "temp". If creating or attaching it fails, the stack trace is printed and the
				// request still goes out.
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
			ApiClient.request("/api/my/consult/addConsult.do", params,
					new ConsultSubmitCallback(this, this, CommonResult.class), this);
		}
	}

	/**
	 * Starts at 1 and is sent as its decimal text in the "sex" parameter.
	 */
	int sex = 1;

	/**
	 * Uses external storage when its state is MEDIA_MOUNTED, otherwise the app's internal files
	 * directory, and returns "<root>/zhuyi/temp", creating the directories when they do not exist.
	 */
	private String getTempDir() {
		String rootDir = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) ? Environment
				.getExternalStorageDirectory().getPath() : getFilesDir()
				.getPath();

		String tempDir = rootDir + File.separator + "zhuyi"
				+ File.separator + "temp";

		File tempFile = new File(tempDir);
		if (!tempFile.exists())
			tempFile.mkdirs();

		return tempDir;
	}

	/**
	 * Exactly one of the grid and the add-picture area is visible. INVISIBLE rather than GONE
	 * keeps the hidden one's space in the layout.
	 */
	private void refreshPictures() {
		if (picAdapter.getPictureCount() > 0) {
			pictureGrid.setVisibility(View.VISIBLE);
			addPictureLayout.setVisibility(View.INVISIBLE);
			picAdapter.notifyDataSetChanged();
		} else {
			pictureGrid.setVisibility(View.INVISIBLE);
			addPictureLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. Request codes: 1 is the camera, 2 is the
		// gallery, and 3 is a JSON list of pictures returned by another screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 拍照
			case 1:
				// The camera writes to photoPath and returns no data, so the picture is added from
				// that path rather than from the intent.
				Uri photoUri = Uri.fromFile(new File(photoPath));
				picAdapter.addPicture(photoUri.toString());
				refreshPictures();
				break;
			// 选择相册
			case 2:
				Uri uri = data.getData();
				picAdapter.addPicture(uri.toString());
				refreshPictures();
				break;
			// 返回的图片列表
			case 3:
				// The returned list replaces the current pictures entirely, since the adapter is
				// cleared first.
				String jsonData = data.getStringExtra("json_data");
				Type pictureToken = new ConsultPictureListTypeToken(this).getType();
				List<String> pictures = JsonUtils.fromJson(
						jsonData, pictureToken);
				picAdapter.clear();
				picAdapter.addPictures(pictures);
				refreshPictures();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastDoubleClick())
			return;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_right:
			age = ageInput.getText().toString();
			// Age and complaint are required and checked after trimming; the medical history is
			// optional and sent as typed.
			if (TextUtils.isEmpty(age.trim())) {
				ToastUtils.show(this, "请输入年龄");
				return;
			}
			
			content = contentInput.getText().toString();
			if (TextUtils.isEmpty(content.trim())) {
				ToastUtils.show(this, getResources().getString(R.string.consult_conent_hint));
				return;
			}

			history = historyInput.getText().toString();
			submitConsult();
			break;
		case R.id.linearlayout_add_picture: // 拍照、选择图片
			showPictureDialog();
			break;
		case R.id.btn_cancel:
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			break;
		case R.id.btn_take_photo: // 点击了拍照按键
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			// 拍照
			String tempDir = getTempDir();
			// The file name is the current time in milliseconds, such as "<temp
			// dir>/<millis>.jpg", so each capture gets its own file.
			photoPath = tempDir + File.separator + System.currentTimeMillis()
					+ ".jpg";
			Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri photoUri = Uri.fromFile(new File(photoPath));
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// EXTRA_OUTPUT tells the camera app to write the full image to photoUri instead of
			// returning it in the result.
			photoIntent.putExtra("return-data", false);
			startActivityForResult(photoIntent, 1);
			break;
		case R.id.btn_pick_photo: // 选择相册
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			
			// Asks for any image content; the chosen URI comes back as data under request code 2.
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(pickIntent, 2);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photo_path", photoPath);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A camera result may reach a recreated screen, so the photo's path comes back with the state.
		if (savedInstanceState != null)
			photoPath = savedInstanceState.getString("photo_path");
		setContentView(R.layout.activity_consult);
		
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.consultation);
		findViewById(R.id.btn_back).setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_right);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.main_radio_group);
		radioGroup.setOnCheckedChangeListener(new SexCheckedListener(this));

		ageInput = (EditText) findViewById(R.id.tv_age);
		contentInput = (EditText) findViewById(R.id.tv_consult_content);
		historyInput = (EditText) findViewById(R.id.tv_disease_history);

		addPictureLayout = (LinearLayout) findViewById(R.id.linearlayout_add_picture);
		addPictureLayout.setOnClickListener(this);
		pictureGrid = (GridView) findViewById(R.id.common_gridview);// 网格
		picAdapter = new PictureAdapter(this);
		pictureGrid.setAdapter(picAdapter);
		pictureGrid.setOnItemClickListener(new PictureItemClickListener(this));
	}
}
