/*
 * Builds a tile-bordered, touch-driven list menu whose items can open nested submenus. setLocation
 * turns an anchor point and alignment into the top-left corner, and it must run again whenever the
 * cell size, item count or title changes the size of the box. Touch handlers hit-test the rows and
 * mark a choice, and the next tick acts on it by opening a submenu, calling the listener, or
 * closing. While mChildMenu is set, tick, draw and touch calls pass down to the child, and close()
 * detaches the child from its parent again.
 */
package engine.gui;

import cross.GFX;
import cross.IO;
import cross.Vector;

import engine.Align;
import engine.Text;
import engine.Tickable;
import engine.TouchListener;

import game.Cell;
import game.Palette;
import game.play.SoundManager;

public class Menu extends GuiItem implements TouchListener, Tickable {
	public int				mBorderTextureId	= Cell.menuBorder;
	public int				mCellWidth			= 16;
	public int				mCellHeight			= 16;
	public int				mFirstTile			= 0;
	public int				mSkipTilesPerRow	= 1;
	public float			mX;
	public float			mY;
	public int 				mWidthInTiles, mItemHeightInTiles;
	
	public Vector			items				= new Vector();
	
	public int 				mFontTexture		= Cell.defaultFont;
	public int				mCharWidth			= Text._charWidth;
	public int				mCharHeight			= Text._charHeight;

	/**
	 * Index of the highlighted item, or -1 for none; the title row is never counted.
	 */
	public int selection;
	/**
	 * Set by touchEnded on a hit and consumed by the next tick, so the choice is acted on during
	 * tick rather than inside the touch callback.
	 */
	public boolean justSelected;
	public boolean isCancelable;
	
	public Menu				mParentMenu			= null;
	public Menu				mChildMenu			= null;
    public int				mAlignment;
    public float			mHotX;
    public float			mHotY;
	private int 			mSelectionColor		= 0xFF;
	private int 			mTextColor			= 0xFFFFFF;
	private String			mTitleString		= null;
	private int 			mTitleColor			= 0xFFFF00;

	
	public Menu(float _x, float _y, int alignment, int widthInTiles, int itemHeightInTiles, boolean cancelable) {
		setLocation(_x, _y, alignment);
		mWidthInTiles = widthInTiles;
		mItemHeightInTiles = itemHeightInTiles;
		isCancelable = cancelable;
	}

	/**
	 * Recomputes the top-left corner from the anchor point. The offsets depend on cell size, width
	 * and item count, so anything that changes those calls this again. For example, with width 10
	 * tiles of 16 px and horizontal alignment CENTER, the box is 160 px wide and mX = x - 80.
	 */
	public void setLocation (float x, float y, int alignment) {
		mHotX = x;
		mHotY = y;
		mAlignment = alignment;
		int width = mCellWidth * mWidthInTiles;
		// Height counts the item rows plus an optional title row, plus 2 cells for the top and
		// bottom border rows; for example, 3 items with a title, item height 2 and 16 px cells
		// give 16 * (2*4 + 2) = 160 px.
		int height = mCellHeight * (mItemHeightInTiles * (items.size() + (mTitleString==null?0:1)) + 2);

		// low two bits: horizontal alignment
		switch (alignment & Align.HORIZONTAL) {
		// DEFAULT and LEFT both put the left edge at x; RIGHT puts the right edge there.
		case Align.DEFAULT:
		case Align.LEFT:
			mX = x;
			break;
		case Align.RIGHT:
			mX = x - width;
			break;
		case Align.CENTER:
			mX = x - width/2;
			break;
		}

		// next two bits: vertical alignment
		switch (alignment & Align.VERTICAL) {
		// DEFAULT and TOP both put the top edge at y; BOTTOM puts the bottom edge there.
		case Align.DEFAULT:
		case Align.TOP:
			mY = y;
			break;
		case Align.BOTTOM:
			mY = y - height;
			break;
		case Align.MIDDLE:
			mY = y - height/2;
			break;
		}
	}
	
	public void border (int borderTextureId, int cellWidth, int cellHeight, int firstTile, int skipTilesPerRow) {
		mBorderTextureId = borderTextureId;
		mCellWidth = cellWidth;
		mCellHeight = cellHeight;
		mFirstTile = firstTile;
		mSkipTilesPerRow = skipTilesPerRow;
		setLocation(mHotX, mHotY, mAlignment);
	}

	public void font (int fontTexture, int charWidth, int charHeight) {
		mFontTexture = fontTexture;
		mCharWidth = charWidth;
		mCharHeight = charHeight;
	}
	
	public MenuItem addItem (String itemName) {
		return addItem(itemName, null);
	}
	
	/**
	 * The submenu gets its parent link and inherits this menu's listener here; the box then grows
	 * by one row, so the location is recomputed.
	 */
	public MenuItem addItem (String itemName, Menu subMenu) {
		if (subMenu != null) {
			subMenu.mParentMenu = this;
			subMenu.listener = listener;
		}
		MenuItem mi = new MenuItem(itemName, subMenu);
		mi.menu = this;
		items.append(mi);
    	setLocation(mHotX, mHotY, mAlignment);
		return mi;
	}

	/**
	 * Matches by identity and removes only the first occurrence; an item not in the list leaves
	 * the menu and its layout unchanged.
	 */
	public void removeItem (MenuItem item) {
		for (int i = 0; i < items.size(); ++i)
			if (item == items.get(i)) {
				items.remove(i);
		    	setLocation(mHotX, mHotY, mAlignment);
				return;
			}
	}
	
	/**
	 * Closes this menu and then each ancestor in turn, so a choice in a nested submenu can dismiss
	 * the whole chain.
	 */
	public void closeAll() {
		IO.dlog("Close all.");
		this.close();
		if (mParentMenu != null)
			mParentMenu.closeAll();
	}
	
	/**
	 * Unlinking from the parent lets the parent handle touches, ticks and draws itself again, and
	 * clearing its selection drops the row highlight that opened this menu.
	 */
	public void close() {
		IO.dlog("Closing.");
		selection = -1;
		isActive = false;
		if (mParentMenu != null) {
			mParentMenu.mChildMenu = null;
			mParentMenu.selection = -1;
		}
	}
	
	@Override
	public void onEnter() {
		SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_UI, "Vanguard_UImenu", 1, 1f);
		IO.dlog("menu visible called.");
		isActive = true;
		GFX.preloadTexture(mBorderTextureId);
		justSelected = false;
		selection = -1;
	}

	@Override
	public void tick (int elapsed) {
		if (mChildMenu == null) {
			if (justSelected) {
				IO.dlog("Just Selected.");
				justSelected = false;
				MenuItem menuItem = (MenuItem)items.get(selection);
				if (menuItem.submenu != null) {
					IO.dlog("Entering Submenu.");
					mChildMenu = menuItem.submenu;
					mChildMenu.onEnter();
				} else {
					if (listener == null) {
						IO.dlog("No Listener, Attempting close.");
						close();
					} else {
						IO.dlog("Calling listener.");
						listener.guiItemSelected(menuItem);
						selection = -1;
					}
				}
			}
		} else {
			mChildMenu.tick(elapsed);
		}
	}

	@Override
	public void draw() {
		if (!isActive) return;
		int titleLineOffset = mTitleString==null?0:1;
		GFX.setColor(255, 255, 255);
		// right and bottom are the positions of the last border column and row, not the far edges
		// of the box; for example, 10 tiles of 16 px put right at mX + 144.
		float right = mX + mCellWidth * (mWidthInTiles - 1);
		float bottom = mY + mCellHeight * (mItemHeightInTiles * (items.size() + titleLineOffset) + 1);
		// Border cells come from consecutive rows of the texture, skipping mSkipTilesPerRow cells
		// at each row end; with mFirstTile 0 and skip 1, the corners are 0, 2, 8 and 10, the edges
		// 1, 4, 6 and 9, and the middle 5.
		int tl = mFirstTile, t = tl+1, tr = t+1, l, m, rMid, bl, bMid, br;
		l = tr+1 + mSkipTilesPerRow;
		m = l + 1;
		rMid = m + 1;
		bl = rMid+1 + mSkipTilesPerRow;
		bMid = bl + 1;
		br = bMid + 1;
		
		GFX.drawCell(mBorderTextureId, mX, mY, tl); // top left
		GFX.drawCell(mBorderTextureId, right, mY, tr); // top right
		GFX.drawCell(mBorderTextureId, mX, bottom, bl); // bottom left
		GFX.drawCell(mBorderTextureId, right, bottom, br); // bottom right
		for (float i = mX + mCellWidth; i < right; i += mCellWidth) {
			GFX.drawCell(mBorderTextureId, i, mY, t); // top
			GFX.drawCell(mBorderTextureId, i, bottom, bMid); // bottom
		}
		for (float i = mY + mCellHeight; i < bottom; i += mCellHeight) {
			GFX.drawCell(mBorderTextureId, mX, i, l); // left
			for (float j = mX + mCellWidth; j < right; j += mCellWidth)
				GFX.drawCell(mBorderTextureId, j, i, m); // middle
			GFX.drawCell(mBorderTextureId, right, i, rMid); // right
		}

		int lineHeight = mItemHeightInTiles * mCellHeight;

		if (selection > -1) {
			Palette.setHexColor(mSelectionColor);
			GFX.drawRect(mX + mCellWidth, mY + mCellHeight + (titleLineOffset + selection)*lineHeight, mCellWidth * (mWidthInTiles - 2), lineHeight);
		}
		
		float cx = mX + ((right + mCellWidth) - mX) / 2;
		// Vertical padding that centers a text line in its row, using integer division; a 32 px
		// row with 8 px characters gives 16 - 4 = 12.
		float off = lineHeight/2 - mCharHeight/2;
		
		if (mFontTexture>=0) Text.font(mFontTexture);
		if (mTitleString!=null) {
			Palette.setHexColor(mTitleColor);
			Text.drawCentered(mTitleString, cx, mY + mCellHeight + off + 0*lineHeight);
		}

		Palette.setHexColor(mTextColor);
		for (int len = items.size(), ix=0; ix < len; ++ix) {
			float cy = mY + mCellHeight + off + (ix+titleLineOffset) * lineHeight;
			Text.drawCentered(((MenuItem)items.get(ix)).name, cx, cy);
		}

		if (mChildMenu != null)
			mChildMenu.draw();
	}

	/**
	 * Rows span only the interior columns and the bounds are inclusive, so a point on the line
	 * between two rows picks the earlier row. The title row is never tested, and a miss sets
	 * selection to -1.
	 */
	public void findSelection (int _x, int _y) {
		int titleLineOffset = mTitleString==null?0:1;
		float left = mX + mCellWidth;
		float right = left + mCellWidth * (mWidthInTiles - 2);
		int lineHeight = mItemHeightInTiles * mCellHeight;

		for (int len = items.size(), i=0; i < len; ++i) {
			float top = mY + mCellHeight + (i + titleLineOffset) * lineHeight;
			float bottom = top + lineHeight;
			if (_x >= left && _x <= right && _y >= top && _y <= bottom) {
				selection = i;
				return;
			}
		}
		selection = -1;
	}

	@Override
	public boolean touchBegan (int touchId, int x, int y, int z) {
		if (!isActive) return false;
		if (mChildMenu == null) {
			findSelection(x, y);
			if (selection != -1)
				return true;
			else
				return false;
		} else {
			return mChildMenu.touchBegan(touchId, x, y, z);
		}
	}

	@Override
	public boolean touchEnded (int touchId) {
		if (!isActive) return false;
		IO.dlog("Touch ended.");
		if (mChildMenu == null) {
			if (selection == -1) {
				if (isCancelable) {
					IO.dlog("Attempting close.");
					this.close();
					if (listener != null) listener.guiItemSelected(this);
					return true;
				} else {
					IO.dlog("Not cancellable.");
					return false;
				}
			} else {
				SoundManager.instance().playSFX(SoundManager.SFX_CHANNEL_UI, "Vanguard_UIclick", 1, 1f);
				IO.dlog("Found Selection.");
				justSelected = true;
			}
			return true;
		} else {
			return mChildMenu.touchEnded(touchId);
		}
	}

	@Override
	public boolean touchMoved (int touchId, int x, int y, int z) {
		if (!isActive) return false;
		if (mChildMenu == null) {
			findSelection(x, y);
			if (selection != -1)
				return true;
			else
				return false;
		} else {
			return mChildMenu.touchBegan(touchId, x, y, z);
		}
	}
	
	@Override
	public void setGuiEventListener(GuiEventListener _listener) {
		super.setGuiEventListener(_listener);
		for (int len = items.size(), ix=0; ix < len; ++ix) {
			Menu submenu = ((MenuItem)items.get(ix)).submenu;
			if(submenu != null)
				submenu.setGuiEventListener(_listener);
		}
	}

	
	public void setSelectionColor(int selectionColor) {
		mSelectionColor = selectionColor;
	}

	public void setTextColor(int _textColor) {
		mTextColor = _textColor;
	}

	public void setTitleColor(int _titleColor) {
		mTitleColor = _titleColor;
	}

	
	/**
	 * A title adds a row above the items and changes the box height, so the location is
	 * recomputed; null removes the row.
	 */
	public void setTitle(String _titleString) {
		mTitleString = _titleString;
		setLocation(mHotX, mHotY, mAlignment);
	}
}
