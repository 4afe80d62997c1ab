/*
 * Mutable holder for one navigation drawer row: a title and an icon drawable resource id, which
 * NavDrawerListAdapter passes to setImageResource.
 */
package com.alvotec.alvotec.navdrawer;

public class NavDrawerItem{

    public String title;
	public int icon;
    
    public NavDrawerItem(){}

    public NavDrawerItem(String title, int icon)
    {
        this.title = title;
        this.icon = icon;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getTitle(){
        return this.title;
    }

    public void setIcon(int icon){
        this.icon = icon;       
    }

    public void setTitle(String title){
        this.title = title;     
    }
}
