/*
 * Shows a remote PDF whose URL arrives in the EXTRA_URL intent extra. onCreate starts a
 * RemotePDFViewPager, which downloads the file and reports back through the DownloadFile.Listener
 * methods. On success, a PdfPageView with a PDFPagerAdapter is built and added to the layout; on
 * failure, a toast is shown. The progress bar is visible from onCreate until either callback hides
 * it.
 */
package com.obbevex.randivonal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.widget.PdfPageView;

public class PDFActivity extends AppCompatActivity implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener {

	@BindView(R.id.progressBar) ProgressBar progressBar;
	@BindView(R.id.pdf_layout) LinearLayout pdfLayout;
	@BindView(R.id.toolbar) Toolbar toolbar;

	private PdfPageView pdfPageView;
	private es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter pdfAdapter;

	/**
	 * Stores the URL under the same key that onCreate reads.
	 */
	public static Intent createPdfIntent(Context context, String pdfUrl) {
		Intent intent = new Intent(context, PDFActivity.class);
		intent.putExtra("EXTRA_URL", pdfUrl);
		return intent;
	}

	private void addPdfView() {
		pdfLayout.addView(pdfPageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onFailure(Exception e) {
		progressBar.setVisibility(View.GONE);
		Toast.makeText(PDFActivity.this, R.string.notification_error, Toast.LENGTH_LONG).show();
	}

	/**
	 * Download progress is not shown; the progress bar simply stays visible until success or
	 * failure.
	 */
	@Override
	public void onProgressUpdate(int i, int i1) {

	}

	@Override
	public void onSuccess(String s, String s1) {
		// The page view and adapter are created here because there is nothing to show before the
		// download finishes; the adapter gets the file name taken from the download URL in s.
		pdfPageView = new PdfPageView(PDFActivity.this);
		pdfAdapter = new es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter(PDFActivity.this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(s));
		pdfPageView.setAdapter(pdfAdapter);
		addPdfView();
		progressBar.setVisibility(View.GONE);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
		toolbar.setTitle(getString(R.string.app_name));
		progressBar.setVisibility(View.VISIBLE);
		String PDFURL = getIntent().getStringExtra("EXTRA_URL");
		// This object only starts the download and reports to this activity; the pages are shown
		// by the PdfPageView added in onSuccess.
		new es.voghdev.pdfviewpager.library.RemotePDFViewPager(this, PDFURL, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The adapter exists only after a successful download, so it is only closed in that case.
		if (pdfAdapter != null) {
			pdfAdapter.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow behaves like Back.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
