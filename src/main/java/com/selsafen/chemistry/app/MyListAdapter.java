/*
 * Turns a list of asset entry names into rows and opens the next screen on tap, building every
 * target path as the folder path, "/", and the entry. Entries containing ".html" or ".txt" are
 * pages shown in Page1, "Quiz" goes to ExamActivity, and anything else reopens MainPageActivity
 * one folder deeper.
 */
package com.selsafen.chemistry.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
	
	
	ArrayList<String> data = null;
	Context c = null;
	String path = null;
	/**
	 * Reused by every non-page click; page clicks build a local Intent instead.
	 */
	Intent i = null;
	
	
	public MyListAdapter(ArrayList<String> data,Context con,String path)
	{
		this.data = data;
		this.c = con;
		this.path = path;
	}
	@Override
	public int getCount() {
		
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View list = inflater.inflate(R.layout.list, null);
		TextView txt = (TextView) list.findViewById(R.id.text);
		txt.setTypeface(null,Typeface.BOLD);
		
		// A fresh row is inflated on each call. Page entries show without their extension, so
		// "Ideal gas law.html" shows as "Ideal gas law".
		if (data.get(position).contains(".html") || data.get(position).contains(".txt")) {
			
			System.out.println("i gt itttt : "+path+"/"+data.get(position));
			System.out.println("html pageeeeeeeeeee");
			String s = data.get(position).substring(0,
					data.get(position).lastIndexOf("."));
			txt.setText(s);
			} else {
				
				txt.setText(data.get(position));
			}

		
		list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
			
				ClickToNext(position,view);
			}
		});
		return list;
	}
	
	public void ClickToNext(int position,View v)
	{
		if (data.get(position).contains(".html") || data.get(position).contains(".txt")) 
		{
			Intent i = new Intent(c, Page1.class);
			// For path "chemistry" and entry "Introduction.html", Page1 gets name
			// "chemistry/Introduction.html" and head "Introduction".
			i.putExtra("name", path+"/"+data.get(position));
			i.putExtra("head", data.get(position).substring(0,
					data.get(position).lastIndexOf(".")));
			c.startActivity(i);
			System.out.println("i gt itttt llll: "+path+"/"+data.get(position));
			
		
	} 
	
		else if (data.get(position).endsWith("")) {
				
				System.out.println("i gt itttt : "+data.get(position));
				// Any entry not containing ".html" or ".txt" reaches here. From path "chemistry",
				// "Basic Chemistry" starts MainPageActivity with "chemistry/Basic Chemistry",
				// which that activity's fixed lists then match.
				if (data.get(position).equals("Quiz")) {
					System.out.println("Quizzzzzzzzzzzzzz");
					i = new Intent(c, ExamActivity.class);
					i.putExtra("name", path+"/"+data.get(position));
					c.startActivity(i);
				} else {
					
					i = new Intent(c, MainPageActivity.class);
					i.putExtra("name", path+"/"+data.get(position));
					i.putExtra("head", data.get(position));
					
					c.startActivity(i);
				}

			}
		}
}
