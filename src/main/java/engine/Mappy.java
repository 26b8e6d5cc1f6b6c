package engine;

import cross.ByteArray;
import cross.Convert;
import cross.GFX;
import cross.IO;
import cross.IntArray;

/**
 * Class for loading and displaying maps from the FMA format
 * @note The loader assumes that the FMA data is correct--other FMA-like files
 * may give less than perfect (or perhaps even buggy) results.
 */
public class Mappy 
{
	public static String mResourceId ;	
	public static int mTextureId;
	
	public static ByteArray mMap = null;
 
	public static int mMapWidth = 0;
	public static int mMapHeight = 0;
	
	public static int mTileWidth;
	public static int mTileHeight;
	
	public static int mBlockDataSize;
	
	public static int mMaxBlocks;
	
	public static int mBlockPointer;
	
	/**
	 * Byte offsets into mMap of each layer's cell data. Each cell is a 2-byte value.
	 */
	public static IntArray mLayerPointer = new IntArray(8); // up to 8 layers
	public static int mCurrentLayer = 0;
	
	public static int mTileDataSize;
	
	public static int mMaxLayers;
	
	/**
	 * -1 means the file had no animation chunk, and tick() then does nothing.
	 */
	public static int mAnimationPointer = -1; // pointer to the first animation
	
	/**
	 * Records byte offsets of the block, layer and animation data instead of copying it. All later
	 * reads go through mMap at these offsets. mMaxLayers holds the highest layer number seen, not
	 * a count.
	 */
	public static void load(String mapResourceId, int textureResourceId) 
	{
		int bytesToRead;
		int nextChunkPos;
		mResourceId = mapResourceId;
		mTextureId = textureResourceId;
	    mMap = IO.loadResourceBytes(mapResourceId, "fma");
		
	    mMaxLayers = 0;
	    mAnimationPointer = -1;
	    
	    int chunkID;
	    int chunkSize;
	    int file;
	    
	    boolean endianness;
	    
	    // read IFF header ("FORM" chunk of type "FMAP")
        chunkID = mMap.readInt();
        chunkSize = mMap.readInt();
        file = mMap.readInt();
        
        // Returns with the new mMap loaded but no sizes or layer pointers updated.
        if (chunkID != 0x464F524D || file != 0x464D4150 )
        {
         IO.dlog("Invalid map file: " + mapResourceId);
              return;
        }
        
        // chunk data is read big-endian until the header chunk says otherwise
        endianness = false;
         
        // Read each chunk sequentially
        bytesToRead = chunkSize - 4;
        // The FORM size counts the 4-byte type word already read. Each pass then removes 8 header
        // bytes plus the chunk body.
        while(bytesToRead > 0)
        {
        	
        	// Chunk headers are always big-endian
			mMap.useLittleEndian(false); 
			
            chunkID = mMap.readInt();
            chunkSize = mMap.readInt();
       		
            // Chunk bodies use the byte order given by the info chunk. Big-endian is used until
            // that chunk is read.
            mMap.useLittleEndian(endianness);
            
            // The end position is taken before the body is read, so the seek below lands exactly
            // whatever a handler reads.
            nextChunkPos = mMap.position() + chunkSize;
            bytesToRead -= 8;
            
            // Info Chunk
            if (chunkID == 0x4D504844) 
            {
            	int major = mMap.readByte();
            	int minor = mMap.readByte();
            	// Only major 0 with minor up to 5 is accepted. On rejection mMap is cleared and
            	// loading stops.
            	if(major > 0 || minor > 5)
            	{
            		IO.dlog("Only FMA v0.5 is supported");
            		mMap = null;
            		return;
            	}
            			
            	// A value of 1 selects little-endian for the rest of this chunk and for every
            	// later chunk body.
            	endianness = (mMap.readByte() == 1);
            	mMap.useLittleEndian(endianness);
            	
            	mMap.skip(1);
            	
            	mMapWidth =  mMap.readUnsignedShort();
            	mMapHeight =  mMap.readUnsignedShort();
            	mMap.skip(4);
            	mTileWidth =  mMap.readUnsignedShort();
            	mTileHeight =  mMap.readUnsignedShort();

            	int blockDepth = mMap.readUnsignedShort();
            	Log.instance.add("blockDepth:").add(blockDepth).write();            	
            	// Bytes per tile graphic. With 16x16 tiles, depth 15 or 16 gives 16*16*2 = 512,
            	// and depth 8 gives 16*16*1 = 256.
            	mTileDataSize = mTileWidth * mTileHeight * ((blockDepth + 1) / 8); // not sure about +1
            	Log.instance.add("_tileDataSize:").add(mTileDataSize).write();            	
            	
            	mBlockDataSize =  mMap.readUnsignedShort();
            	
            	mMaxBlocks =  mMap.readUnsignedShort();
            }
            // Block Data Chunk
            else if (chunkID == 0x424B4454)
            {
               mBlockPointer = mMap.position();
            }
            // Layer 1 Chunk
            else if (chunkID == 0x424F4459)
            			{
				mLayerPointer.set(0, mMap.position());
				
            	if((mMaxLayers < 1))
            		mMaxLayers = 1;				
			}
            // Layer 2 Chunk
			 else if (chunkID == 0x4C595231)
             			{
                 mLayerPointer.set( 1, mMap.position());

                 if((mMaxLayers < 2))
              		mMaxLayers = 2;				
 			}
            // Layer 3 Chunk
             else if (chunkID == 0x4C595232)
             			{
				mLayerPointer.set( 2, mMap.position());

            	if((mMaxLayers < 3))
              		mMaxLayers = 3;				
			}
                 
            // Layer 4 Chunk
             else if (chunkID == 0x4C595233)            	 			{
            	 mLayerPointer.set( 3, mMap.position());

            	 if((mMaxLayers < 4))
               		mMaxLayers = 4;				
 			}
                          
            // Layer 5 Chunk
             else if (chunkID == 0x4C595234)
             	{
            	 mLayerPointer.set( 4, mMap.position());

            	 if ((mMaxLayers < 5))
                	mMaxLayers = 5;								
				}
             
            // Layer 6 Chunk
             else if (chunkID == 0x4C595235)
         	{
                
				mLayerPointer.set(5, mMap.position());

                 if ((mMaxLayers < 6))
                	mMaxLayers = 6;								
			}                
                         
            // Layer 7 Chunk
 else if (chunkID == 0x4C595236)
 	{
				mLayerPointer.set( 6, mMap.position());

         	if ((mMaxLayers < 7))
        		mMaxLayers = 7;				
		}
              
            // Layer 8 Chunk            
 			else if (chunkID == 0x4C595237)
			{
             
				mLayerPointer.set( 7, mMap.position());

             if ((mMaxLayers < 8))
            	mMaxLayers = 8;				
			}

            // Animation Chunk
 else if (chunkID == 0x414E4454)
         			{
				// Points at the end of the chunk. Animation records are 16 bytes each and are read
				// backwards from here.
				mAnimationPointer = mMap.position() + chunkSize;
				
				// Animation chunk may be blank with no frame for anims, so we add some code
				// here to detect and skip
				int addr = mAnimationPointer - 16;
				// Steps back 16 bytes at a time until a record whose first byte is 255.
				while (mMap.getUnsignedByte(addr) != 255) // 255 means this _could_ be a blank slot
				{
					addr = addr - 16;
				}		
			}
            else
            {
        	  // else, skip this chunk for future support
                  String temp = "00000000" + Integer.toHexString(chunkID);
                  // Zero-pads the hex to 8 digits, so 0x1A shows as 0000001A.
                  temp =   temp.substring(temp.length() - 8);
                  IO.dlog("Found Chunk - " + 
                		  (char) ((chunkID >> 24) & 0xFF) + 
                		  (char) ((chunkID >> 16) & 0xFF) + 
                		  (char) ((chunkID >> 8) & 0xFF) + 
                		  (char) (chunkID & 0xFF) + 
                		  " 0x" + temp + ", skipping...");
            }

 			// Seeks to the precomputed end whether the handler read less or nothing.
 			mMap.position(nextChunkPos);
 			bytesToRead -= chunkSize;  
        }
        
		IO.dlog("loadMap() - loaded succesfully. " + Convert.intToString(mMaxLayers) + " layers.");
            
	}
		
	/**
	 * No range check. A layer whose chunk was absent from this file uses that slot's pointer as it
	 * stands.
	 */
	public static void setLayer (int layer)
	{
		mCurrentLayer = layer;
	}
	
	public static int getLayer ()
	{
		return mCurrentLayer;
	}
	

	public static int getWidth() {
		return mMapWidth;
	}
	
	public static int getHeight() {
		return mMapHeight;
	}
	
	/**
	 * Get the tile number at a grid position (relative to the current layer)
	 * @note This value does not relate to a GFX tile, it's actual a digit into
	 * the MAPPY block table!
	 * @param x 
	 * @param y
	 * @return the tile
	 */
	public static int getTile (int x, int y) {
		
		if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
			return 0;
		
		// Cells store a byte offset into the block table. With a block size of 32, a stored 96
		// gives tile 3.
		int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
		return mMap.getShort(addr) / mBlockDataSize;
		
	}
		
	
	/**
	 * Set the tile number at a grid position (relative to the current layer),
	 * stored as an offset into the block table
	 * @param x
	 * @param y
	 * @param tile
	 */
	public static void setTile(int x, int y, int tile) {
				
		if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
			return;
		
		int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
		// Inverse of getTile: tile 3 with block size 32 stores 96.
		mMap.setShort(addr, tile * mBlockDataSize);
		
	}
	
	/**
	 * Draws w by h cells of the current layer from map cell (mx, my) at (x, y). Cells outside the
	 * map draw nothing.
	 */
	public static void _drawBatchOfTiles(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight, int tileOffset)
	{
		GFX.setColor(255,255,255);
		
		GFX.startParticleBatch(mTextureId);
		
		int blockAddr = mLayerPointer.get(mCurrentLayer) + (my * mMapWidth + mx) * 2;
		// Bytes from the end of one visible row to the start of the next. A map 100 wide with 20
		// visible gives 160.
		int offset = (mMapWidth - w) << 1;
		
		float xx = x;
		float yy = y;
		
		for(int iy=0;iy<h;iy++) {
			for(int ix=0;ix<w;ix++) {
				
				int cell;
				
				// blockAddr still advances for skipped cells, so later rows stay aligned.
				if ((iy + my >= mMapHeight) || (iy + my < 0) || (ix + mx >= mMapWidth) || (ix + mx < 0))
					cell = 0;
				else
					cell = mMap.getShort(blockAddr);
				
				if(cell > 0)
				{
					// The int at tileOffset in the block record is a graphic offset. Texture cell 0
					// matches offset mTileDataSize, hence the -1.
					cell = mMap.getInt(mBlockPointer + cell + tileOffset);
					cell = cell / mTileDataSize;
	
					GFX.drawParticleT(xx, yy, cell-1);
				}
				else
				if(cell < 0)
				{
					// dodgy animation here...
					cell = mMap.getInt(mAnimationPointer + cell + 4);
					// Negative cells go through an animation record to its current frame, then to
					// that frame's block, then to its graphic.
					cell = mMap.getInt(mAnimationPointer + cell);
					cell = mMap.getInt(mBlockPointer + cell + tileOffset);
					cell = cell / mTileDataSize;
					GFX.drawParticleT(xx, yy, cell-1);
				}
				
				xx += inTileWidth;
				blockAddr+=2;
				
			}
			xx = x;
			yy += inTileHeight;
			blockAddr += offset;
		}
		
		GFX.endParticleBatch();
	}
	
	/**
	 * Fills the area black first. drawBGT draws the same tiles without clearing.
	 */
	public static void drawBG(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight)
	{
		// fill world bg with black
		GFX.setColor(0, 0, 0);
		GFX.drawRect((int) x, (int) y, (int) (x + (w * inTileWidth)), (int) (y + (h * inTileHeight)));
		
		GFX.setColor(255, 255, 255);
		
		_drawBatchOfTiles(mx, my, w, h, x, y, z, inTileWidth, inTileHeight, 0);
		
	}
	
	public static void drawBGT(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight)
	{
		_drawBatchOfTiles(mx, my, w, h, x, y, z, inTileWidth, inTileHeight, 0);		
	}
	
 	public static void drawFG(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight)
	{	
		// Every draw variant renders the layer chosen by setLayer.
		_drawBatchOfTiles(mx, my, w, h, x, y, z, inTileWidth, inTileHeight, 4);
	}	
	
 		public static void drawFG2(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight)
	{
		_drawBatchOfTiles(mx, my, w, h, x, y, z, inTileWidth, inTileHeight, 8);
	}	
	
 		public static void drawFG3(int mx, int my, int w, int h, float x, float y, float z, int inTileWidth, int inTileHeight)
	{
		_drawBatchOfTiles(mx, my, w, h, x, y, z, inTileWidth, inTileHeight, 12);
	}	
	
 		/**
 		 * Tests bit 0 of byte 31 of the cell's block record. tr, bl and br test bits 1, 2 and 3.
 		 * Cells outside the map give false.
 		 */
 		public static boolean tl(int x, int y) {
		
 			if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
 				return false;
 			
 			int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
 			if (((mMap.getUnsignedByte(mBlockPointer + mMap.getShort(addr) + 31)) & 0x01) == 0x01) 				
 				return true;
 			else 				
 				return false;
 				
		
}
	
 		public static boolean tr(int x, int y) {
 			
 			if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
 				return false;
 			
 			int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
 			if (((mMap.getUnsignedByte(mBlockPointer + mMap.getShort(addr) + 31)) & 0x02) == 0x02) 				
 				return true;
 			else 				
 				return false;
 		        			
			
		}
	
 		public static boolean bl(int x, int y) {
 			
 			if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
 				return false;
 			
 			int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
 			if (((mMap.getUnsignedByte(mBlockPointer + mMap.getShort(addr) + 31)) & 0x04) == 0x04) 				
 				return true;
 			else 				
 				return false;
 		        			
			
 		}
	
 		public static boolean br(int x, int y) {
 			
 			if ((y >= mMapHeight) || (y < 0) || (x >= mMapWidth) || (x < 0))
 				return false;
 			
 			int addr = mLayerPointer.get(mCurrentLayer) + (y * mMapWidth + x) * 2;
 			if (((mMap.getUnsignedByte(mBlockPointer + mMap.getShort(addr) + 31)) & 0x08) == 0x08) 				
 				return true;
 			else 				
 				return false;
 			        			
		
 		}
	
 		/**
 		 * Each 16-byte record holds: byte 0 (255 ends the list), byte 1 (delay reload), byte 2
 		 * (countdown), then ints at +4 (current frame), +8 (first frame) and +12 (end frame).
 		 */
 		public static void tick(int elapsed) {
			
			// run through all the animations
 			
			if(mAnimationPointer != -1)
			 {
				// now reset every animation running through the data	 			   		
				int addr = mAnimationPointer - 16;
				while (mMap.getUnsignedByte(addr) != 255) // 255 means this _could_ be a blank slot
				{
	
					int loop = mMap.getByte(addr + 2);
					loop = loop - 1;
					// With a delay of 3 the frame advances every third call. A delay of 0 or 1
					// advances on every call.
					if ((loop <= 0))
					{
						// reset time
						loop = mMap.getByte(addr + 1);
						
						// increment frame pointer
						int currFrame = mMap.getInt(addr + 4);
						// Frame offsets step by 4 bytes. The wrap test is an equality check, so
						// the end must lie a whole number of steps past the first frame.
						currFrame += 4;
						
						// test for top frame
						if (currFrame == mMap.getInt(addr + 12))
						{
							// reset back to first frame
							currFrame = mMap.getInt(addr + 8);
						}						
						
						// update data
						mMap.setInt(addr + 4, currFrame);						
					}
					
					// update frequency value
					mMap.setByte(addr + 2, loop);
					
					// each anim intro is 16 bytes
					addr = addr - 16; 
					
				}
			 }
		}
	
}
