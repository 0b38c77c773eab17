/*
 * Runs a network diagnosis and shows one result row per check. onCreate first maps eleven rows,
 * each an icon, a label and a progress bar, by index. It then starts UbiaUtil.checkNet and fills
 * the rows from the int array the handler receives. Positive entries are shown as milliseconds,
 * while non-positive entries or a null array show the error icon; each row that gets a result has
 * its progress bar hidden.
 */
package cn.sylato.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.util.UbiaUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCheckNetActivity extends BaseActivity {
	/**
	 * These three lists run in parallel: index i in each holds the view id for the same row, so
	 * initView must fill all three in the same order.
	 */
	List<Integer> imageViewList=new ArrayList<Integer>();
	List<Integer> textViewList=new ArrayList<Integer>();
	List<Integer> pbList=new ArrayList<Integer>();
	/**
	 * Passed unchanged to checkNet as its timeout.
	 */
	private int timeout=30000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_checknet);
		super.onCreate(savedInstanceState);
		// Must run before checkNet so the id lists are filled when the result callback reads them.
		initView();
		// A Handler built without a Looper binds to the calling thread's looper, here the main
		// thread, so showResult can touch views; msg.obj is expected to be an int[] or null.
		UbiaUtil.checkNet(this, 2047, timeout, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				int[] result=(int[])msg.obj;
				showResult(result);
				return false;
			}
		}));
	}

	private void showResult(int[] test_result) {
		if(test_result!=null){
			// Each result index i is looked up in the lists. More than eleven entries would throw
			// IndexOutOfBoundsException, and with fewer the remaining rows keep their progress
			// bars.
			for(int i=0;i<test_result.length;i++){
				ImageView imageView=(ImageView) findViewById(imageViewList.get(i));
				TextView t=(TextView) findViewById(textViewList.get(i));
				findViewById(pbList.get(i)).setVisibility(View.GONE);
				// For example, 57 shows "57ms", while 0 or -1 leaves the label unchanged and swaps
				// in the error icon.
				if(test_result[i]>0){
					t.setText(test_result[i]+"ms");
				}else{
					imageView.setBackgroundResource(R.mipmap.error);
				}
			}
		}else{//如果故障诊断时发生错误，
			// With no result array, all eleven rows are marked failed and their spinners are
			// stopped.
			for(int i=0;i<imageViewList.size();i++){
				ImageView imageView=(ImageView) findViewById(imageViewList.get(i));
				imageView.setBackgroundResource(R.mipmap.error);
				findViewById(pbList.get(i)).setVisibility(View.GONE);
			}
		}
	}
	public void initView() {
		setTitle(getString(R.string.network_diagnosis));
		imageViewList.add(R.id.imageView1);
		imageViewList.add(R.id.imageView2);
		imageViewList.add(R.id.imageView3);
		imageViewList.add(R.id.imageView4);
		imageViewList.add(R.id.imageView5);
		imageViewList.add(R.id.imageView6);
		imageViewList.add(R.id.imageView7);
		imageViewList.add(R.id.imageView8);
		imageViewList.add(R.id.imageView9);
		imageViewList.add(R.id.imageView10);
		imageViewList.add(R.id.imageView11);
		textViewList.add(R.id.textView_1);
		textViewList.add(R.id.textView_2);
		textViewList.add(R.id.textView_3);
		textViewList.add(R.id.textView_4);
		textViewList.add(R.id.textView_5);
		textViewList.add(R.id.textView_6);
		textViewList.add(R.id.textView_7);
		textViewList.add(R.id.textView_8);
		textViewList.add(R.id.textView_9);
		textViewList.add(R.id.textView_10);
		textViewList.add(R.id.textView_11);
		pbList.add(R.id.pb1);
		pbList.add(R.id.pb2);
		pbList.add(R.id.pb3);
		pbList.add(R.id.pb4);
		pbList.add(R.id.pb5);
		pbList.add(R.id.pb6);
		pbList.add(R.id.pb7);
		pbList.add(R.id.pb8);
		pbList.add(R.id.pb9);
		pbList.add(R.id.pb10);
		pbList.add(R.id.pb11);
	}
}
