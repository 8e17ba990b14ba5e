/*
 * Shows one level of a chemistry content tree stored in the app's assets as a tappable list, and
 * counts home-list launches to decide when to show a rating prompt. onCreate takes the folder path
 * from the "name" extra or, at the top level, from a string resource. ShowListActivity then lists
 * that asset folder, swaps in a fixed, ordered entry list for known paths, and hands the result to
 * MyListAdapter. Rows from the adapter start this activity again with a deeper path, so each
 * folder level is its own activity instance.
 */
package com.selsafen.chemistry.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;

public class MainPageActivity extends Activity {
	/**
	 * Asset folder shown by this instance. It must be set before ShowListActivity runs, which
	 * lists it and passes it to the adapter as the prefix for child paths.
	 */
	String path=null;
	String versionName = "";
	/**
	 * Built when the activity is constructed; onCreate uses its own local Common, and only
	 * onBackPressed uses this one.
	 */
	Common c=new Common(this);
	SharedPreferences customSharedPreference;
	String file_data=""; // Variable to store file data
	String file_title=""; // Variable to store file title
	@Override
	public void onBackPressed() {
		
		// When GlobalVars.getmenu() is true, back is handed to c.StartUp() instead of finishing
		// this level.
		if (GlobalVars.getmenu()) {
			c.StartUp();
		} else {
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainpageactivity_layout);
		Common c=new Common(this);
		c.information();
		c.home();
		SharedPreferences prefs = getSharedPreferences("english", MODE_PRIVATE);
		// Count defaults to 1 and grows only on launches without a "name" extra, so reads go 1, 2,
		// 3, 4, 5, 6 and the rating screen first opens on the sixth such launch.
		// GlobalVars.setshow(true) keeps it from opening again while getshown() reports true.
		int count = prefs.getInt("Count", 1);
		boolean rated = prefs.getBoolean("rated", false);
		if (count > 5 && !rated && !(GlobalVars.getshown())) {

			GlobalVars.setshow(true);
			Intent i = new Intent(MainPageActivity.this, RateIt.class);
			startActivity(i);

		}
		c.information();
		c.home();
		c.showUpdates();
		Intent i = getIntent();
		
		if (i.getStringExtra("name") != null) 
		{
			path = i.getStringExtra("name");
		} 
		else
		{
			path = getResources().getString(R.string.main_directory);
			// The increment comes after the rating check, so that check saw the previous total;
			// commit() writes it synchronously.
			prefs.edit().putInt("Count", count + 1).commit();
		}
		Button home = (Button) findViewById(R.id.btn_home);
		// Only the home list itself, started without "name", keeps its home button off.
		home.setEnabled(i.getStringExtra("name") != null);
			
				ShowListActivity();
				
	

	}

	/**
	 * Returns the whole asset as a String decoded with the platform default charset, and also
	 * stores it in file_data. A path such as "chemistry//Quiz.html" is first reduced to
	 * "chemistry/Quiz.html". The buffer is sized by available() and filled with one read(); any
	 * failure, such as a missing asset, prints the message and returns "".
	 */
	public String readFile(String filename) {
		// Read data from assets folder
		
		String str = "";
		String cur_folder = filename;
		try {
			//Replace multiple "//" with "/" if the path contains.
			if (cur_folder.contains("//")) {
				cur_folder = cur_folder.replace("//", "/");
			}
			// Open the file from assets folder
			InputStream is = getAssets().open(cur_folder);
			//create a buffer that has the size of the input stream
			int siz = is.available();
			byte[] buffer = new byte[siz];

			// read the text file as a stream, into the buffer
			is.read(buffer);

			// create a new string from the stream buffer
			file_data = new String(buffer);
			str = file_data;
			
			is.close();
			

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return str;
	}

	
	/**
	 * Lists the asset folder at path and drops any name containing "style.css" or "pot.jpg". For
	 * the paths tested below it then replaces that list outright, so those menus follow the
	 * written order rather than the listing order. Names containing ".html" open as pages, and
	 * names without an extension open as deeper folders through the adapter.
	 */
	public void ShowListActivity()
	{
		
		ListView li=(ListView)findViewById(R.id.list_main);
		String[] data1 = null;
		ArrayList<String> data = new ArrayList<String>();
		
		AssetManager am = getResources().getAssets();

		try {
		data1= am.list(path);
		} catch (Exception exp) { /* Do nothing about this exception */}
		int length=data1.length;
		
		for (int i=0;i<length;i++)
		{
		String name=data1[i];
		if (!(name.contains("style.css")) && !(name.contains("pot.jpg"))) {
		data.add(name);
		}
		}
		
		/* condition-1*/
		if ((path.equalsIgnoreCase("chemistry")))
				{
					// The comparisons ignore case, so "Chemistry" matches too. "Quiz" is routed by
					// the adapter to the exam screen rather than to a folder.
					data.clear();
					data.add("Introduction.html");
					data.add("Basic Chemistry");
					data.add("Equations and Formulas");
					data.add("Branches of Chemistry.html");
					data.add("Laws and Equations");
					data.add("Quiz");
				}
	/*condition-2*/
		if ((path.equalsIgnoreCase("chemistry/Basic Chemistry")))
				{
					data.clear();
					data.add("Atomic Structure");
					data.add("Periodic Table");
					data.add("Lewis Diagrams and Structures");
					data.add("Chemical Reactions");
					data.add("Stoichiometry");
					data.add("Acid-Base Chemistry");
					data.add("Biochemical Gallery");
				
				}
		
	/*condition-3*/
		if ((path.equalsIgnoreCase("chemistry/Equations and Formulas")))
				{
					data.clear();
					
					data.add("Introduction.html");
					data.add("Synthesis.html");
					data.add("Decomposition.html");
					data.add("Replacement.html");
					data.add("Ionic.html");
					data.add("Importance of balancing chemical reaction.html");
				}
	/*condition-4*/
		if ((path.equalsIgnoreCase("chemistry/Laws and Equations")))
				{
					// Conditions 1 to 3 are separate ifs, while from here on the tests form one
					// if/else chain. Every tested path differs, so at most one replacement list
					// applies either way.
					data.clear();
					
					data.add("Arrhenius equation.html");
					data.add("Lamm equation.html");
					data.add("Le Chatelier's principle.html");
					data.add("Avogadro's law.html");
					data.add("Ideal gas law.html");
					data.add("Gas Laws and Combined Gas Law.html");
				}
	/*condition-5*/
		
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Atomic Structure"))){
			
			
			data.clear();
			data.add("Introduction to the Periodic Table.html");
			data.add("Charges in the Atom.html");
			data.add("Atomic Models and the Quantum Numbers.html");
			data.add("Determining Electron Configuration.html");
			data.add("Atomic Structure.html");
		}
	/*condition-6*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Periodic Table"))){
			
			data.clear();
			data.add("Electron Configurations.html");
			data.add("Periodic Trends in Electron Configurations.html");
			data.add("Periodic Trends in Oxidation Numbers.html");
			data.add("Periodic Trends in Radii.html");
			data.add("Periodic Trends in Ionization Energy.html");
			data.add("Periodic Trends in Electron Affinity.html");
			data.add("Periodic Trends in Electronegativity.html");
		}
	/*condition-7*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Lewis Diagrams and Structures"))){
			
			data.clear();
			data.add("Lewis Diagrams And Structures.html");
			data.add("Build a Lewis Structure.html");
			data.add("Lewis Structures and Polyatomic Ions.html");
			data.add("Lewis Structures and Resonance Structures.html");
			data.add("Lewis Structures for Electron-rich Compounds.html");
			data.add("Lewis Structures for Electron-poor Compounds.html");
		}
	
	/*condition-8*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Chemical Reactions"))){
			
			data.clear();
			data.add("Chemical Reaction.html");
			data.add("Types of Chemical Reactions.html");
			data.add("Redox Reactions.html");
			data.add("Nonredox Reactions.html");
			// Without an extension this entry opens another level, and its path matches
			// condition-9, just as "Percent Composition" below matches condition-11.
			data.add("Classifying Reactions");
		}
		/*condition-9*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Chemical Reactions/Classifying Reactions"))){
			
			data.clear();
			data.add("Introduction.html");
			data.add("Flowchart.html");
			data.add("Example.html");
			
		}
	/*condition-10*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Stoichiometry"))){
			
			data.clear();
			data.add("Chemical Equation.html");
			data.add("The Mole.html");
			data.add("Balancing Chemical Equations.html");
			data.add("Limiting Reagents.html");
			data.add("Percent Composition");
			data.add("Empirical and Molecular Formulas.html");
			data.add("Density.html");
			data.add("Concentrations of Solutions.html");
			
		}
	/*condition-11*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Stoichiometry/Percent Composition"))){
			
			data.clear();
			data.add("Introduction.html");
			data.add("Example.html");
			
		}
	/*condition-12*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Acid-Base Chemistry"))){
			
			data.clear();
			data.add("Water and pH.html");
			data.add("Definitions of Acids and Bases.html");
			data.add("Salts.html");
			data.add("Acid-Base Character.html");
			data.add("Acid-Base Titrations.html");
			data.add("Self assembly.html");
			data.add("Strong Acids.html");
			data.add("Weak Acids.html");
			data.add("Strong Bases.html");
			data.add("Weak Bases.html");
		}
	/*condition-13*/
		else if ((path.equalsIgnoreCase("chemistry/Basic Chemistry/Biochemical Gallery"))){
			
			data.clear();
			data.add("Carbon.html");
			data.add("Carbohydrates.html");
			data.add("Protein structure.html");
		}
	
	
	System.out.println(""+path+data);

		// The adapter keeps path so each row can build path + "/" + entry for the next screen.
		MyListAdapter adapter=new MyListAdapter(data,this,path);
		li.setAdapter(adapter);

	}
	
	
}
