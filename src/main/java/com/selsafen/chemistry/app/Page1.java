package com.selsafen.chemistry.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;

@SuppressLint({ "NewApi", "ValidFragment" })
public class Page1 extends Activity{
	
	
	
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.section1);
	     // This must be set before readFile, which opens assets through it.
	     context=this;
	     Common c=new Common(this);
	     c.information();
	     c.home();
	     
	         
	         Intent i=getIntent();
	         Bundle b=i.getExtras();
	         if(b!=null){
	        	 String str=b.getString("name");
	        	 String head=b.getString("head");
	        
	        	 try
	        	 {
	        		
	        		 TextView hd=(TextView)findViewById(R.id.txtHeader);
	        		 hd.setText(head);
	        		 Button hm=(Button)findViewById(R.id.btn_home);
	        		 // Home finishes this page and starts MainPageActivity with
	        		 // FLAG_ACTIVITY_CLEAR_TOP and no "name" extra. The list therefore opens at
	        		 // the main directory and counts as a home-list launch for the rating counter.
	        		 hm.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) 
						{
							System.out.println("Common...home");
							finish();
							Intent i=new Intent(Page1.this,MainPageActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
					});
	        		System.out.println("page1........"+str+"head:"+head);
	        		
	        		
	        		WebView browser=(WebView)findViewById(R.id.webV);
	                WebSettings settings=browser.getSettings();
	                settings.setSupportZoom(true);
	        		settings.setBuiltInZoomControls(true);
	        		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
	        		settings.setJavaScriptEnabled(true);
	        		readFile(str);
	        		browser.loadUrl("file:///android_asset/"+str);
	        		
	        		
	        	 }
	 	        catch(Exception e)
	 	        {
	 	        	// Any failure during setup, such as a null view, only prints this fixed line,
	 	        	// and the remaining steps are skipped.
	 	        	System.out.println("Exception......");
	 	        }
	        	
	       
	         }
	     
	}
	
	

	// Works like MainPageActivity.readFile, including the "//" reduction and the single buffered
	// read, but it opens assets through the context field and returns "" silently on any failure.
	public String readFile(String filename){
		// Read data from assets folder
		
		String str = "";
		String cur_folder = filename;
		try {
			//Replace multiple "//" with "/" if the path contains.
			if (cur_folder.contains("//")) {
				cur_folder = cur_folder.replace("//", "/");
			}
			
			// Open the file from assets folder
			InputStream is = context.getAssets().open(cur_folder);
			//create a buffer that has the size of the input stream
			int siz = is.available();
			byte[] buffer = new byte[siz];

			// read the text file as a stream, into the buffer
			is.read(buffer);

			// create a new string from the stream buffer
			str = new String(buffer);
			is.close();

		} catch (Exception e) {
			
		}
		return str;

	}


}
