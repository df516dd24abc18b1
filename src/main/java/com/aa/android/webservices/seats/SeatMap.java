package com.aa.android.webservices.seats;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.aa.android.StringUtils;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.aircraft.AircraftCabin;
import com.aa.android.model.aircraft.AircraftColumn;
import com.aa.android.model.aircraft.AircraftRow;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.HashBiMap;
import com.aa.android.util.Logger;
import com.aa.android.view.seats.SeatMapView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class SeatMap {
	
	private static final String TAG = SeatMap.class.getSimpleName();
	
	public static final SeatMapType DEFAULT_TYPE = SeatMapType.RELATIVE;
	
	private final SeatMapType mType;
	private final String mAircraftType;
	private final Rect mBounds;
	private final HashBiMap<RectF, String> mSeatRectToNameMap;
	private final Map<String, SeatInfo> mSeatToInfoMap;
	private final Map<RectF, String> mNonSeatImageToKeyMap;
	
	/**
	 * Builds a seat map of the given layout type. Any type other than the two handled here,
	 * including null, yields null.
	 */
	public static SeatMap create(Aircraft aircraft, ResourceSets resourceSet, SeatMapType type) {
		SeatMap result = null;
		if (type == SeatMapType.ABSOLUTE) {
			result = createAbsoluteSeatMap(aircraft, resourceSet);
		} else if (type == SeatMapType.RELATIVE) {
			result 	= createRelativeSeatMap(aircraft, resourceSet);
		}
		return result;
	}
	
	/**
	 * Places every image at the aircraft's own x/y coordinates. Returns null when the aircraft has
	 * no cabins or the cabin list is empty.
	 */
	private static SeatMap createAbsoluteSeatMap(Aircraft aircraft, ResourceSets resourceSet) {
		SeatMap result = null;
		CommonUtils.checkNotNull(aircraft, "Aircraft must not be null when creating a seat map");
		final List<AircraftCabin> aircraftCabins = aircraft.getCabins();
		if (aircraftCabins != null && aircraftCabins.size() > 0) {
			final String aircraftType = aircraft.getAircraftType();
			double resourceScale = resourceSet.getImageScale();  //Use this to scale everything
			double heightMarginScaleRatio, widthMarginScaleRatio;
			Bitmap sizingBitmap = resourceSet.getImageForKey(resourceSet.getSizingImageKey());
		
			/* When showing an absolute seat map we must denote how much empty space each seat takes up.
			 * We don't want a map to get weirdly scaled when the images come in at different sizes,
			 * so we must use the baseSeat dimensions to specify how much space each seat takes up
			 */
			double baseSeatHeight = (aircraft.getBaseSeatHeight() * resourceScale);
			double baseSeatWidth = (aircraft.getBaseSeatWidth() * resourceScale);
			double currentSeatHeight = sizingBitmap.getHeight();
			double currentSeatWidth = sizingBitmap.getWidth();

			// resourceScale cancels out of the offsets: y * scale * (current / (base * scale)) = y
			// * current / base. Example: row y 100, base height 40, sizing bitmap 90 high gives an
			// offset of 225.
			heightMarginScaleRatio = (currentSeatHeight / baseSeatHeight);
			Logger.debugf(TAG, "baseSeatHeight: %.2f, currentSeatHeight: %d, heightMarginScaleRatio: %.2f", baseSeatHeight, sizingBitmap.getHeight(), heightMarginScaleRatio);
			
			widthMarginScaleRatio = (currentSeatWidth / baseSeatWidth);
			Logger.debugf(TAG, "baseSeatWidth: %.2f, currentSeatWidth: %d, widthMarginScaleRatio: %.2f", baseSeatWidth, sizingBitmap.getWidth(), widthMarginScaleRatio);

			final Map<String, SeatInfo> seatToInfoMap = new HashMap<String, SeatInfo>();
			final Map<RectF, String> nonSeatImageToKeyMap = new HashMap<RectF, String>();
			
			for (AircraftCabin aircraftCabin : aircraftCabins) {
				Logger.debug(TAG, "Working with aircraft cabin: " + aircraftCabin);
					for (AircraftRow aircraftRow : aircraftCabin.getRowList()) {
						// The cast truncates toward zero, so fractional offsets are dropped.
						int verticalOffset = (int) (aircraftRow.getY() * resourceScale * heightMarginScaleRatio);
						
						List<AircraftColumn> columnList = aircraftRow.getColumnList();
						if (columnList != null) {
							for (AircraftColumn aircraftColumn : columnList) {
								int horizontalOffset = (int) (aircraftColumn.getX() * resourceScale * widthMarginScaleRatio);
								AircraftColumn.ColumnType aircraftColumnType = aircraftColumn.getType();
								String imgKey = aircraftColumn.getImageName();
								String seatName = aircraftColumn.getSeatNumber();
								boolean isExitSeat = aircraftColumn.isExitSeat();
								// Aisles add nothing here, because their spacing is already built
								// into the column x values.
								if (!aircraftColumnType.equals(AircraftColumn.ColumnType.AISLE)) {
									if (aircraftColumnType.equals(AircraftColumn.ColumnType.LABEL)) {
										Logger.debugf(TAG, "ColumnType is a label. ImageKey: %s", imgKey);
									}
									// Any column without an image key is skipped, labels included.
									if(StringUtils.isEmpty(imgKey)) {
										Logger.debug(TAG, "imgKey is null or empty");
										continue;
									} else {
										Logger.debugf(TAG, "ImageKey: %s", imgKey);
									}
									
									// This image acts as the center to all decorations
									Bitmap bitmap = resourceSet.getImageForKey(imgKey);
									if(bitmap != null) {
										Logger.debug(TAG, "found image for key: " + imgKey);
										double imageWidth = bitmap.getWidth();
										double imageHeight = bitmap.getHeight();
										
										RectF seatRect = new RectF(horizontalOffset, verticalOffset, (float) (horizontalOffset + imageWidth), (float) (verticalOffset + imageHeight));
										
										// Columns with a seat number are keyed by name, so a
										// repeated name replaces the earlier seat. The rest are
										// keyed by rect, so two images at identical coordinates
										// keep only the last one.
										if (seatName != null && seatName.length() > 0) {
											RectF backgroundRect = null;
											if (isExitSeat) {
												Logger.debug(TAG, "This is an exit seat!");
												String backgroundImgKey = aircraftColumn.getExitBackgroundImageKey();
												if (backgroundImgKey != null) {
													Logger.debug(TAG, "We ahve a background image key!");
													Bitmap backgroundBitmap = resourceSet.getImageForKey(backgroundImgKey);
													if (backgroundBitmap != null) {
														double bitmapWidth = backgroundBitmap.getWidth();
														double bitmapHeight = backgroundBitmap.getHeight();
														
														// Centres the background on the seat. Example: a
														// 40-wide seat at x 100 with a 60-wide background
														// puts the background's left edge at 90.
														double backgroundLeftOffset = horizontalOffset - (bitmapWidth - imageWidth) / 2;
														double backgroundTopOffset = verticalOffset - (bitmapHeight - imageHeight) / 2;
														backgroundRect = new RectF((float) backgroundLeftOffset, (float) backgroundTopOffset, (float) (backgroundLeftOffset + bitmapWidth), (float) (backgroundTopOffset + bitmapHeight));
													}
												}
											}
											
											// The background key is stored even when no background
											// bitmap was found and backgroundRect is null.
											seatToInfoMap.put(seatName, new SeatInfo(seatRect, isExitSeat, backgroundRect, aircraftColumn.getExitBackgroundImageKey()));
											Logger.debugf(TAG, "Saving seatName: %s, to rect: %s", seatName, seatRect);
										} else {
											nonSeatImageToKeyMap.put(seatRect, imgKey);
										}
									} else {
										Logger.warn(TAG, "Couldn't find image name: " + imgKey);
									}
								}
						//End of Aisle
						}
					}
				// End of Column inner loop 
				}
			// End of Row Loop
			}
			// End of Aircraft Cabin Loop
			result = finishCreate(aircraftType, resourceSet, SeatMapType.ABSOLUTE, seatToInfoMap, nonSeatImageToKeyMap);
		} else {
			Logger.warn(TAG,"returning from drawSeatMap null because we don't have the cabins available");
		}
		return result;
	}
	
	/**
	 * Lays rows out left to right. Aisles stretch so that every row fills the width of the widest
	 * row. Cabins and each row list must be non-null, since neither is checked here.
	 */
	private static SeatMap createRelativeSeatMap(Aircraft aircraft, ResourceSets resourceSet) {
		Bitmap avgSeat = resourceSet.getSizingImage();
		
		// note, this margin could differ significantly per aircraft so what's necessary is that there is at least however much room around the widest seat
		// there is in the cabin (from aisle to wall or aisle to aisle)
		final double marginWidth = avgSeat != null ? avgSeat.getWidth()/5f : 0.0;
		
		double totalWidth = 0.0;
		
		List<AircraftCabin> cabins = aircraft.getCabins();
		Logger.debugf(TAG, "Cabin count: %d", cabins.size());

		for (AircraftCabin aircraftCabin : cabins) {
			String cabinType = aircraftCabin.getType();
			Logger.debugf(TAG, "Cabin: %s", cabinType);
			int aisleSize = aircraftCabin.getAisleSize();
			Logger.debugf(TAG, "aisleSize: %d", aisleSize);
			
			List<AircraftRow> rowList = aircraftCabin.getRowList();
			Logger.debugf(TAG, "rowcount: %d", rowList.size());
			
			for (AircraftRow aircraftRow : rowList) {
				List<AircraftColumn> columnList = aircraftRow.getColumnList();

				// First pass: find the width the widest row needs. Each image takes its width plus
				// one margin, the row adds one margin per side, and each aisle takes sizing width
				// * aisleSize. Example: margin 10, three 40-wide seats, one aisle of size 1 with a
				// 50-wide sizing image gives 20 + 150 + 50 = 220.
				if (columnList != null && columnList.size() != 0) {
					// iterate through this row and calculate the total size we'll need
					double itemsWidth = 0.0;

					// margin on each side
					double combinedWidth = 2 * marginWidth;
					
					int aisleCount = 0;
					
					Iterator<AircraftColumn> iter = columnList.iterator();
					while(iter.hasNext()) {
						AircraftColumn aircraftColumn = iter.next();
						AircraftColumn.ColumnType aircraftColumnType = aircraftColumn.getType();
						String imgKey = aircraftColumn.getImageName();
						
						if(aircraftColumnType == AircraftColumn.ColumnType.AISLE) {
							aisleCount++;
						} else {
								
							if (aircraftColumnType.equals(AircraftColumn.ColumnType.LABEL)) {
								Logger.debug(TAG, "ColumnType is a label");
							}
							if (StringUtils.isEmpty(imgKey)) {
								Logger.debug(TAG, "imgKey is null or empty");
								continue;
							} else {
								Logger.debugf(TAG, "ImageKey: %s", imgKey);
							}
							
							Bitmap bmp = resourceSet.getImageForKey(imgKey);
							
							if (bmp != null) {
								double imageWidth = bmp.getWidth();
								
								combinedWidth += imageWidth + marginWidth;
							}
						}
					} // End of Column inner loop for max width evaluation
					
					double aisleSpace = 0.0;
					Bitmap aisleBitmap = resourceSet.getSizingImage();
					if (aisleCount > 0 && aisleBitmap != null) {
						aisleSpace = aisleBitmap.getWidth() * aisleSize * aisleCount;
					}
					
					itemsWidth += aisleSpace;
					combinedWidth += itemsWidth;
					
					// The maximum runs across rows of all cabins, so every cabin shares one width.
					totalWidth = Math.max(totalWidth, combinedWidth);
				}
			} // End of Row Loop for max width evaluation
		} // End of Aircraft Cabin Loop
		
		final Map<String, SeatInfo> seatToInfoMap = new HashMap<String, SeatInfo>();
		final Map<RectF, String> nonSeatImageToKeyMap = new HashMap<RectF, String>();
		
		// for each row we will increase our yOffset and reset our xOffset to the left side of the map
		double yOffset = 0.0;
		
		// yOffset margin would make sense to be the same as the margin on either side of the row, but we can use something else too
		
		for (AircraftCabin aircraftCabin : cabins) {
			String cabinType = aircraftCabin.getType();
			Logger.debugf(TAG, "Cabin: %s", cabinType);
			int aisleSize = aircraftCabin.getAisleSize();
			Logger.debugf(TAG, "aisleSize: %d", aisleSize);
			
			List<AircraftRow> rowList = aircraftCabin.getRowList();
			Logger.debugf(TAG, "rowcount: %d", rowList.size());
			
			for (AircraftRow aircraftRow : rowList) {
				List<AircraftColumn> columnList = aircraftRow.getColumnList();

				// Second pass must consume width exactly as the first pass counted it, or the
				// widest row's aisles no longer fit.
				if (columnList != null && columnList.size() != 0) {
					// iterate through this row and calculate the total size we'll need
					double maxHeight = 0.0;
					double xOffset;
					
					Iterator<AircraftColumn> iter = columnList.iterator();
					
					// subtract the margins on either side from the total width we're working with
					double remainingWidth = totalWidth - 2 * marginWidth;
					
					int aisleCount = 0;
					
					while(iter.hasNext()) {
						AircraftColumn aircraftColumn = iter.next();
						AircraftColumn.ColumnType aircraftColumnType = aircraftColumn.getType();
						String imgKey = aircraftColumn.getImageName();
						
						if(aircraftColumnType == AircraftColumn.ColumnType.AISLE) {
							aisleCount++;
						} else {
								
							if (aircraftColumnType.equals(AircraftColumn.ColumnType.LABEL)) {
								Logger.debug(TAG, "ColumnType is a label");
							}
							if (StringUtils.isEmpty(imgKey)) {
								Logger.debug(TAG, "imgKey is null or empty");
								continue;
							} else {
								Logger.debugf(TAG, "ImageKey: %s", imgKey);
							}
							
							Bitmap bmp = resourceSet.getImageForKey(imgKey);
							
							if (bmp != null) {
								double imageWidth = bmp.getWidth();
								double imageHeight = bmp.getHeight();
								
								remainingWidth -= imageWidth + marginWidth;
								maxHeight = Math.max(maxHeight, imageHeight);
							}
						}
					} // End of Column inner loop for rendering
					
					// set the remaining space between all the aisles
					double spaceBetweenAisles = aisleCount > 0 ? remainingWidth / aisleCount : 0.0;
					
					// reset the iterator
					iter = columnList.iterator();
					
					xOffset = marginWidth;
					
					while(iter.hasNext()) {
						AircraftColumn aircraftColumn = iter.next();
						AircraftColumn.ColumnType aircraftColumnType = aircraftColumn.getType();
						String imgKey = aircraftColumn.getImageName();
						String seatName = aircraftColumn.getSeatNumber();
						boolean isExitSeat = aircraftColumn.isExitSeat();
						
						// we need to check again cuz we skipped this when we were evaluating widths
						if(aircraftColumnType == AircraftColumn.ColumnType.AISLE) {
							// insert the aisle into its appropriate spot and calculate its width
							xOffset += spaceBetweenAisles;
							continue;
						} else {
							
							if (aircraftColumnType.equals(AircraftColumn.ColumnType.LABEL)) {
								Logger.debug(TAG, "ColumnType is a label");
							}
							if (StringUtils.isEmpty(imgKey)) {
								Logger.debug(TAG, "imgKey is null or empty");
								continue;
							} else {
								Logger.debugf(TAG, "ImageKey: %s", imgKey);
							}
							
							Bitmap bmp = resourceSet.getImageForKey(imgKey);
							
							if (bmp != null) {
								// we need to shift the seat over by half the margin because xOffset starts at the left side of the element (margins are added to both sides)
								final double leftPosition = xOffset + marginWidth/2;
								final double imageWidth = bmp.getWidth();
								final double imageHeight = bmp.getHeight();
								
								RectF seatRect = new RectF((float) leftPosition, (float) yOffset, (float) (leftPosition + imageWidth), (float) (yOffset + imageHeight));
								if (seatName != null && seatName.length() > 0) {
									// Every named seat gets a background one half-margin larger on
									// each side, whether or not it is an exit seat.
									final double backgroundLeftPosition = leftPosition - marginWidth/2;
									final double backgroundTopPosition = yOffset - marginWidth/2;
									final double backgroundWidth = imageWidth + marginWidth;
									final double backgroundHeight = imageHeight + marginWidth;
									
									RectF backgroundRect = new RectF((float) backgroundLeftPosition, (float) backgroundTopPosition, (float) (backgroundLeftPosition + backgroundWidth), (float) (backgroundTopPosition + backgroundHeight));
									seatToInfoMap.put(seatName, new SeatInfo(seatRect, isExitSeat, backgroundRect, aircraftColumn.getExitBackgroundImageKey()));
									Logger.debugf(TAG, "Saving seatName: %s, to rect: %s", seatName, seatRect);
								} else {
									nonSeatImageToKeyMap.put(seatRect, imgKey);
								}
									
								// increment the xOffset by the image's width and the margin
								xOffset = leftPosition + (marginWidth/2 + imageWidth);
							}
						}
					} // End of Column inner loop
					
					// if we had valid elements, increment the yOffset
					if (maxHeight > 0.0) {
						// Row height is the tallest image plus one margin. Rows where no image was
						// found add no height.
						yOffset += maxHeight + marginWidth;
						Logger.debugf(TAG, "incrementing yPos by %f", maxHeight + marginWidth);
					} else {
						Logger.debug(TAG, "not incrementing yPos because rowHeight is 0");
					}
				}
			} // End of Row Loop
		} // End of Aircraft Cabin Loop
		
		SeatMap result = finishCreate(aircraft.getAircraftType(), resourceSet, SeatMapType.RELATIVE, seatToInfoMap, nonSeatImageToKeyMap);
		return result;
	}
	
	/**
	 * Trims all rects to their common bounding box, adds a margin around it, and scales everything
	 * to fit the view. Returns null when there are no named seats, even if non-seat images exist.
	 */
	private static SeatMap finishCreate(String aircraftType, ResourceSets resourceSet, SeatMapType type, Map<String, SeatInfo> seatToInfoMap, Map<RectF, String> nonSeatImageToKeyMap) {
		SeatMap result = null;
		Iterator<Entry<String, SeatInfo>> entrySetIter = seatToInfoMap.entrySet().iterator();
		// just get the first rect
		RectF rect = null;
		if (entrySetIter.hasNext()) {
			// HashMap order is arbitrary, but any seat works as the seed for the min/max scan.
			rect = entrySetIter.next().getValue().getSeatRect();
		}
		if (rect != null) {
			// we'll need to ensure that rect is trimmed down to fit all the elements in the seatMap
			float minX, maxX, minY, maxY;
			// the first element is our only rect that we can guarantee exists
			minX = rect.left;
			maxX = rect.right;
			minY = rect.top;
			maxY = rect.bottom;
			
			for (Entry<String, SeatInfo> entry : seatToInfoMap.entrySet()) {
				rect = entry.getValue().getSeatRect();
				minX = Math.min(minX, rect.left);
				maxX = Math.max(maxX, rect.right);
				minY = Math.min(minY, rect.top);
				maxY = Math.max(maxY, rect.bottom);
			}

			for (RectF rectF : nonSeatImageToKeyMap.keySet()) {
				minX = Math.min(minX, rectF.left);
				maxX = Math.max(maxX, rectF.right);
				minY = Math.min(minY, rectF.top);
				maxY = Math.max(maxY, rectF.bottom);
			}

			Logger.debug(TAG, "trimming dimensions to fit");
			Logger.debugf(TAG, "minX: %f, maxX: %f, minY: %f, maxY: %f", minX, maxX, minY, maxY);
			
			int width = (int) (maxX - minX);
			int height = (int) (maxY - minY);
			Logger.debugf(TAG, "width: %d, height: %d", width, height);
			
			// we want to offset the whole seatMap by the amount of the margin around each image so that the events and clicks and saving the lastSelectedSeat works correctly
			Bitmap sizingImage = resourceSet.getSizingImage();
			int marginOffset = sizingImage != null ? (int) (sizingImage.getWidth() / 5f) : 0;
			
			int boundsWidth = marginOffset + width + marginOffset;
			int boundsHeight = marginOffset + height + marginOffset;
			
			// Moves content so that it starts one margin in. Example: content spanning x 15 to 205
			// with margin 10 gives width 190, bounds 210 and xOffset -5, so the content sits at 10
			// to 200.
			int xOffset = (int) (marginOffset - minX);
			int yOffset = (int) (marginOffset - minY);
			Logger.debugf(TAG, "xOffset: %d, yOffset: %d", xOffset, yOffset);
			
			// apply the same scale to all the elements on the seatMap
			double scale = SeatMapView.calculateScale(boundsHeight, boundsWidth);
			boolean shouldScale = scale != 1.0;
			if (shouldScale) {
				// Compound assignment truncates the scaled bounds back to int.
				boundsHeight *= scale;
				boundsWidth *= scale;
			}
			
			// reset the scale and offsets in all the rect's
			final Map<String, SeatInfo> scaledSeatToInfoMap = new HashMap<String, SeatInfo>();
			for (Entry<String, SeatInfo> entry : seatToInfoMap.entrySet()) {
				String seatName = entry.getKey();
				SeatInfo seatInfo = entry.getValue();
				
				final RectF seatRect = seatInfo.getSeatRect();
				final RectF backgroundRect = seatInfo.getBackgroundRect();
				
				final double appliedScale = shouldScale ? scale : 1.0;
				// Rects are changed in place, so the input maps' SeatInfo objects and RectF keys
				// are the same objects that end up in the result. Offsetting happens before
				// scaling, so the margin scales along with the content.
				offsetAndScaleRect(seatRect, xOffset, yOffset, appliedScale);
				offsetAndScaleRect(backgroundRect, xOffset, yOffset, appliedScale);
				
				scaledSeatToInfoMap.put(seatName, seatInfo);
			}
			
			// The keys were changed in place and RectF hashes by its coordinates, so they are
			// rehashed into a fresh map. The old map's buckets no longer match the keys.
			final Map<RectF, String> scaledNonSeatImageToKeyMap = new HashMap<RectF, String>();
			for (Entry<RectF, String> entry : nonSeatImageToKeyMap.entrySet()) {
				final RectF nonSeatRect = entry.getKey();
				final String key = entry.getValue();
				
				final double appliedScale = shouldScale ? scale : 1.0;
				offsetAndScaleRect(nonSeatRect, xOffset, yOffset, appliedScale);
				
				scaledNonSeatImageToKeyMap.put(nonSeatRect, key);
			}
			
			Rect bounds = new Rect(0, 0, boundsWidth, boundsHeight);
			result = new SeatMap(aircraftType, type, bounds, scaledSeatToInfoMap, scaledNonSeatImageToKeyMap);
		}
		
		return result;
	}

	private static void offsetAndScaleRect(RectF rect, int xOffset, int yOffset, double scale) {
		if (rect != null) {
			rect.offset(xOffset, yOffset);
			rect.left *= scale;
			rect.right *= scale;
			rect.top *= scale;
			rect.bottom *= scale;
		}
	}
	
	/**
	 * Must run only after the rects have their final coordinates. Changing a seat rect afterwards,
	 * for example through getSeatToInfoMap, breaks lookups in this map.
	 */
	private static HashBiMap<RectF, String> createSeatRectToSeatIdMap(Map<String, SeatInfo> seatIdToInfoMap) {
		HashBiMap<RectF, String> result = new HashBiMap<RectF, String>();
		
		for (Entry<String, SeatInfo> entry : seatIdToInfoMap.entrySet()) {
			result.put(entry.getValue().getSeatRect(), entry.getKey());
		}
		
		return result;
	}
	
	private SeatMap(String aircraftType, SeatMapType type, Rect bounds, Map<String, SeatInfo> seatToInfoMap, Map<RectF, String> nonSeatImageToKeyMap) {
		mAircraftType = aircraftType;
		mType = type;
		mBounds = bounds;
		mSeatToInfoMap = seatToInfoMap;
		mSeatRectToNameMap = createSeatRectToSeatIdMap(mSeatToInfoMap);
		mNonSeatImageToKeyMap = nonSeatImageToKeyMap;
	}
	
	public SeatMapType getType() {
		return mType;
	}
	
	public String getAircraftType() {
		return mAircraftType;
	}
	
	public int getHeight() {
		return mBounds.height();
	}
	
	public int getWidth() {
		return mBounds.width();
	}
	
	public HashBiMap<RectF, String> getSeatRectToNameMap() {
		return mSeatRectToNameMap;
	}
	
	public Map<String, SeatInfo> getSeatToInfoMap() {
		return mSeatToInfoMap;
	}
	
	public Map<RectF, String> getNonSeatImageToKeyMap() {
		return mNonSeatImageToKeyMap;
	}
	
	/**
	 * Matches by equal coordinates, not by containment. Returns null for any rect that is not
	 * exactly a seat rect.
	 */
	public String getSeatName(RectF rect) {
		String result = null;
		if (mSeatRectToNameMap != null) {
			result = mSeatRectToNameMap.get(rect);
		}
		
		return result;
	}
	
	public RectF getSeatRect(String seatNumber) {
		RectF result = null;
		if (mSeatRectToNameMap != null) {
			result = mSeatRectToNameMap.inverse().get(seatNumber);
		}
		
		return result;
	}
	
	public boolean isExitSeat(String seatName) {
		boolean result = false;
		
		SeatInfo seatInfo = getSeatInfo(seatName);
		if (seatInfo != null) {
			result = seatInfo.isExitSeat();
		}
		
		return result;
	}
	
	/**
	 * Returns false when the rect is not a seat rect.
	 */
	public boolean isExitSeat(RectF rect) {
		return isExitSeat(getSeatName(rect));
	}
	
	public RectF getBackgroundRect(String seatName) {
		RectF result = null;
		SeatInfo seatInfo = getSeatInfo(seatName);
		
		if (seatInfo != null) {
			result = seatInfo.getBackgroundRect();
		}
		
		return result;
	}
	
	public SeatInfo getSeatInfo(String seatName) {
		SeatInfo result = null;
		if (mSeatToInfoMap != null) {
			result = mSeatToInfoMap.get(seatName);
		}
		return result;
	}

	@Override
	public String toString() {
		return "SeatMap [mAircraftType=" + mAircraftType + ", mSeatRectToNameMap=" + mSeatRectToNameMap + "]";
	}

	/**
	 * Layout data for one named seat. In absolute maps backgroundImageKey may be set while
	 * backgroundRect is null.
	 */
	public static class SeatInfo {
		private final RectF mSeatRect;
		private final boolean mIsExitSeat;
		private final RectF mBackgroundRect;
		private final String mBackgroundImageKey;

		public SeatInfo(RectF rect, boolean isExitSeat, RectF backgroundRect, String backgroundImageKey) {
			mSeatRect = rect;
			mIsExitSeat = isExitSeat;
			mBackgroundRect = backgroundRect;
			mBackgroundImageKey = backgroundImageKey;
		}

		public RectF getSeatRect() {
			return mSeatRect;
		}

		public boolean isExitSeat() {
			return mIsExitSeat;
		}

		public RectF getBackgroundRect() {
			return mBackgroundRect;
		}

		public String getBackgroundImageKey() {
			return mBackgroundImageKey;
		}
	}

	public enum SeatMapType {
		
		// draw the seat map evaluating each seat sequentially and dynamically sizing the spacing between cabins and rows
		RELATIVE,
		// draw the seat map to scale using the base sizes so that seat maps are always the same size
		ABSOLUTE;

	}
}
