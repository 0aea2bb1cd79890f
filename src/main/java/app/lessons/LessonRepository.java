/*
 * Loads 75 pages and 15 chapters from two binary assets once, when getInstance is first called,
 * and serves them by id, by chapter index and as title arrays. The constructor runs loadPages
 * first so that readChapterMap can resolve each chapter's page ids against pagesById.
 * readChapterMap records every page it resolves in usedPages, which buildGroups then groups by
 * author. Chapter order comes from the TreeMap key, so chapter index 0 is the smallest key read.
 * An IOException during loading is printed and leaves whatever was filled so far.
 */
package app.lessons;

import com.hrpwy.HRPWYActivity;

import app.core.Game;

import app.model.ItemList;
import app.model.NamedItems;
import app.model.Page;
import app.model.SaveData;
import app.service.Tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

public final class LessonRepository {
	
	private static LessonRepository instance;
	
	/**
	 * Keyed by the page id read from the asset, not by record position; randomPageExcept draws ids
	 * from 1 to the size of this map.
	 */
	private HashMap pagesById;
	/**
	 * Pages referenced by at least one chapter, keyed by id, so a page listed in two chapters is
	 * counted once when grouping.
	 */
	private HashMap usedPages;
	private ArrayList chapters;
	private ArrayList groups;
	private Random random;

	
	private LessonRepository() {
		this.pagesById = new HashMap<Integer, Page>();
		this.usedPages = new HashMap<Integer, Page>();
		this.chapters = new ArrayList<ItemList>();
		this.groups = new ArrayList<NamedItems>();
		random = new Random();
		
		try {
			loadPages();
			// Must follow loadPages: chapter ids are looked up in pagesById, and an id not yet
			// loaded would put null into the chapter.
			this.chapters = buildChapters(readChapterMap());
			// Must follow readChapterMap, which is what fills usedPages.
			this.groups = buildGroups();
			
			Game.instance.sections.setCount(chapters.size());
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The first call builds the instance and does all the asset reading; later calls return that
	 * same object.
	 */
	public static LessonRepository getInstance()
	{
		if (instance == null){
			instance = new LessonRepository();
		}
		return instance;
	}
	
	/**
	 * Wraps each chapter's page list in an ItemList in ascending key order and appends it to the
	 * chapters field itself, so the returned list is that field.
	 */
	private ArrayList buildChapters(TreeMap chapterTreeMap) {
		for (Map.Entry<Integer, ArrayList<Page>> entry : (Set<Map.Entry<Integer, ArrayList<Page>>>)chapterTreeMap.entrySet()) {
			ArrayList<Page> pages = entry.getValue();
			ItemList group = new ItemList(pages);
			chapters.add(group);
		}
		
		return this.chapters;
	}
	
	private ArrayList getChapters() {
		return this.chapters;
	}
	
	/**
	 * Reads the same asset the same way as readChapterMap and stores the result through
	 * buildChapters, which appends to the current chapters list.
	 */
	private void loadChapters() throws IOException {
		InputStream inputStream = Tools.openAsset(HRPWYActivity.instance, "/a/in.p");	
		TreeMap chapterTreeMap = new TreeMap<Integer, ArrayList<Page>>();
		ArrayList<Page> pageList;
		String[] pageIdArray;
		int length;
		Integer id;
		Page page;
		
		DataInputStream data = new DataInputStream(inputStream);
		data.readInt();
		short chapterIndex = 0;
		while (chapterIndex < 15) {
			data.readInt();
			int chapterKey = Integer.parseInt(data.readUTF());
			String idText = data.readUTF();
			String normalizedIds = idText.replace("，", ",");    //于拆分处理
			pageIdArray =  normalizedIds.split(",");
			
			pageList = new ArrayList<Page>();
			length = pageIdArray.length;
			for(int i = 0; i < length; i++) {
				id = Integer.parseInt(pageIdArray[i]);
				page = (Page)this.pagesById.get(id);
				this.usedPages.put(id,  page);
				pageList.add(page);
			}
			
			chapterTreeMap.put(chapterKey, pageList);    //首先按照课程拆分

			++chapterIndex;
		}
		data.close();
		
		this.chapters = buildChapters(chapterTreeMap);
	}
	
	private TreeMap readChapterMap() throws IOException {
		InputStream inputStream = Tools.openAsset(HRPWYActivity.instance, "/a/in.p");	
		TreeMap chapterTreeMap = new TreeMap<Integer, ArrayList<Page>>();
		ArrayList<Page> pageList;
		String[] pageIdArray;
		int length;
		Integer id;
		Page page;
		
		DataInputStream data = new DataInputStream(inputStream);
		// Exactly 15 records are read; the leading int of the stream and the leading int of each
		// record are read and discarded.
		data.readInt();
		short chapterIndex = 0;
		while(chapterIndex < 15) {
			data.readInt();
			int chapterKey = Integer.parseInt(data.readUTF());
			String idText = data.readUTF();
			// Full-width commas become ASCII commas before splitting, so "3，4,5" yields ids 3, 4
			// and 5; any other non-numeric slot makes parseInt throw NumberFormatException.
			String normalizedIds = idText.replace("，", ",");    //于拆分处理
			pageIdArray =  normalizedIds.split(",");
			
			pageList = new ArrayList<Page>();
			length = pageIdArray.length;
			for(int i = 0; i < length; i++) {
				id = Integer.parseInt(pageIdArray[i]);
				// An id absent from pagesById puts null into both usedPages and the chapter.
				page = (Page)this.pagesById.get(id);
				this.usedPages.put(id,  page);
				pageList.add(page);
			}
			
			// A repeated chapter key replaces the earlier list, leaving fewer than 15 chapters.
			chapterTreeMap.put(chapterKey, pageList);    //首先按照课程拆分

			++chapterIndex;
		}
		data.close();

		return chapterTreeMap;
	}
	
	private void loadPages() throws IOException {
		InputStream inputStream = Tools.openAsset(HRPWYActivity.instance, "/a/s.p");

		DataInputStream data = new DataInputStream(inputStream);
		// Each of the 75 records is a discarded int followed by five UTF strings: id, title,
		// author, text and a points value that must parse as an int.
		data.readInt();
		int id = 0;
		while(id < 75) {
			data.readInt();
			int pageId = Integer.parseInt(data.readUTF());
			String title = data.readUTF();
			String author = data.readUTF();
			String text = data.readUTF();
			String points = data.readUTF();
			
			Page page = new Page(pageId, title, author, text, Integer.parseInt(points));
			pagesById.put(pageId, page); 
			
			++id;
		}
		data.close();
	}
	
	private ArrayList buildGroups() {
		HashMap groupPages = new HashMap();
		ArrayList groups = new ArrayList();
		Page page;
		ArrayList groupList;
		// Only pages reached through some chapter are grouped, keyed by author; group order and
		// page order within a group follow HashMap iteration, so neither order is fixed.
		for (Map.Entry<Integer, Page> entry : (Set<Map.Entry<Integer, Page>>)this.usedPages.entrySet()) {
			page = entry.getValue();
			groupList = (ArrayList) groupPages.get(page.author);
			
			if (groupList == null) {
				groupList = new ArrayList();
			}
			
			groupList.add(page);
			groupPages.put(page.author, groupList);
		}
		
		Set<String> authors = groupPages.keySet();
		for(String author: authors){              
			ArrayList<Page> pageList = (ArrayList<Page>) groupPages.get(author); 
			groups.add(new NamedItems(author, pageList));
		}  

		return groups;
	}
	
	private ArrayList getGroups() {
		return this.groups;
	}
	
	/**
	 * Draws uniformly from 1 to getPageCount() until the draw differs from id. With 75 pages and
	 * id 10, a draw of 10 is discarded and a draw of 42 returns whatever pagesById maps 42 to.
	 */
	public final Page randomPageExcept(int id) {       
		while (true) {
			int candidate = random.nextInt(this.pagesById.size()) + 1;
			if (candidate != id) {
				return (Page)this.pagesById.get(candidate);
			}
		}
	}

	/**
	 * save.getChapterIndex() must lie in 0..chapters.size()-1.
	 */
	public final ArrayList getChapterPages(SaveData save){
		return ((ItemList) this.chapters.get(save.getChapterIndex())).items;
	}

	public final int getPageCount(){
		return this.pagesById.size();
	}

	public final Page getPage(int id){
		System.out.println("id2~~~"+id);
		return (Page)this.pagesById.get(id);
	}

	/**
	 * Uses the same chapter index rule as getChapterPages; each title comes from the page at that
	 * position, in chapter order.
	 */
	public final String[] getItemTitles(SaveData save){
		ArrayList items = ((ItemList) this.chapters.get(save.getChapterIndex())).items;
		System.out.println("select~~~"+save.getChapterIndex());
		int count = items.size();
		String[] titles = new String[count];
		for(int i = 0; i < count; i++) {
			titles[i] = ((Page) items.get(i)).title; 
		}
		
		return titles;
	}
	
	/**
	 * Builds one ordinal label per chapter, numbered from 1 and independent of the chapter keys
	 * read from the asset; with 15 chapters the last label carries 15.
	 */
	public final String[] getSectionTitles(){
		int count = this.chapters.size();
		String[] titles = new String[count];
		for(int i = 0; i < count; i++) {
			titles[i] = "第" + (i + 1) + "节";
		}
		
		return titles;
	}

}
