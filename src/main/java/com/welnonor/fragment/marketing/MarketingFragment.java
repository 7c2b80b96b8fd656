package com.welnonor.fragment.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.welnonor.R;

public class MarketingFragment extends Fragment {
   View view;
   private WebView webView;
   private ProgressBar banner_progress;
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       view = inflater.inflate(R.layout.fragment_marketing, container, false);
       webView = view.findViewById(R.id.help_webview);
       banner_progress = view.findViewById(R.id.banner_progress);
       // landingUrl is read straight from the arguments, so the fragment has to be created with a
       // bundle that holds it, written without a scheme.
       String url = getArguments().getString("landingUrl");

       System.out.println("===== url in marketting : "+url);

       banner_progress.setVisibility(View.VISIBLE);
       webView.getSettings().setJavaScriptEnabled(true);
       webView.loadUrl("https://" + url);

       // The progress bar is hidden after a fixed one-second delay on the main thread, regardless
       // of when the page actually finishes loading.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               banner_progress.setVisibility(View.GONE);
           }
       }, 1000);

       return view;
   }


}
