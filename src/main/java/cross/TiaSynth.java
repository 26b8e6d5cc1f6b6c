/*
 * Emulates two sound channels of a chip from register writes and renders them into a PCM byte
 * buffer. tia_write masks each register value, then works out the channel's divider reload from
 * its frequency and control bits. tia_process steps both channels by one chip clock per loop pass
 * and updates a channel's level each time its divider counts down to 1. A fixed-point rate counter
 * decides how many output samples each clock yields. The 4, 5 and 9 bit tables are built once in
 * the constructor and shared by both channels; read positions, counters and output levels are kept
 * per channel.
 */
package cross;

/* Two-channel TIA style sound synthesizer. Each channel is driven by a
   divide-by-n counter and the 4, 5 and 9 bit polynomial tables; the output
   is written as 16 bit big endian samples, duplicated for both sides. */
public class TiaSynth 
  {
  /**
   * Volume 0..15 is stored shifted by 9 bits, so one channel peaks at 15 << 9 = 7680 and the
   * two-channel sum at 15360, which stays positive as a signed 16-bit sample.
   */
  public static final int AUDV_SHIFT = 9;
  /**
   * Names for the sixteen 4-bit control values; tia_process does not switch on these names but
   * tests the bits of AUDC directly.
   */
  public static final int SET_TO_1 = 0; 
  public static final int POLY4 = 1; 
  public static final int DIV31_POLY4 = 2; 
  public static final int POLY5_POLY4 = 3; 
  public static final int PURE = 4; 
  public static final int PURE2 = 5; 
  public static final int DIV31_PURE = 6; 
  public static final int POLY5_2 = 7;
  public static final int POLY9 = 8; 
  public static final int POLY5 = 9; 
  public static final int DIV31_POLY5 = 10; 
  public static final int POLY5_POLY5 = 11;
  public static final int DIV3_PURE = 12; 
  public static final int DIV3_PURE2 = 13; 
  public static final int DIV93_PURE = 14; 
  public static final int POLY5_DIV3 = 15;
  /**
   * Control values with bits 2 and 3 both set (12 to 15) match this mask; tia_write triples the
   * divider for 12, 13 and 14 but not 15.
   */
  public static final int DIV3_MASK = 12;
  /**
   * Register offsets accepted by tia_write; any other offset changes nothing.
   */
  public static final int AUDC0 = 21;
  public static final int AUDC1 = 22; 
  public static final int AUDF0 = 23;
  public static final int AUDF1 = 24; 
  public static final int AUDV0 = 25; 
  public static final int AUDV1 = 26; 
  /**
   * Each length is 2^n - 1 for the 4, 5 and 9 bit generators, which is exactly the number of
   * entries poly_init writes.
   */
  public static final int POLY4_SIZE = 15;
  public static final int POLY5_SIZE = 31;
  public static final int POLY9_SIZE = 511; 
  public static final int CHAN1 = 0; 
  public static final int CHAN2 = 1; 
  
  /**
   * Per-channel registers, indexed by CHAN1 and CHAN2.
   */
  private int AUDC[] = new int[2];
  private int AUDF[] = new int[2];
  
  /* volume shifted left by AUDV_SHIFT */
  private int AUDV[] = new int[2];
  
  /* output volume */
  private int Outvol[] = new int[2];
  
  /**
   * Filled by the constructor and only read afterwards; each channel walks them through its own
   * position pointers.
   */
  private int Bit4[] = new int[POLY4_SIZE];
  private int Bit5[] = new int[POLY5_SIZE];
  private int Bit9[] = new int[POLY9_SIZE];
  
  /* position pointers */
  private int P4[] = new int[2];
  /**
   * P5 advances every time a channel's divider fires, in any mode, while P4 and P9 advance only in
   * their own modes.
   */
  private int P5[] = new int[2]; 
  private int P9[] = new int[2];
  
  /* current divide-by-n counter */
  private int Div_n_cnt[] = new int[2];
  
  /* divide-by-n reload value */
  private int Div_n_max[] = new int[2];
  
  /* state of div by 3 clock */
  private int Div_3_cnt[] = new int[2];
  
  /* ratio between chip clock and output sample rate */
  private int Samp_n_max;
  /**
   * Fixed-point ratio scaled by 256; Samp_n_cnt loses 256 per chip clock and gets Samp_n_max added
   * back when a sample is emitted.
   */
  private int Samp_n_cnt;

  /**
   * Nonzero when the sample rate exceeds the clock; Samp_n_max then holds the inverse ratio and
   * one clock may emit several samples.
   */
  private int oversampling;

  /* emulator routines */
  public void tia_write(int offset, int data) 
  {
    int new_val;
    int chan;
    // Stores the masked register and records which channel it touched; 255 marks an unknown offset
    // so no divider is recalculated.
    switch (offset) 
    {
      case AUDC0:
          AUDC[CHAN1] = data & 0x0f;
          chan = CHAN1;
          break;
      case AUDC1:
          AUDC[CHAN2] = data & 0x0f;
          chan = CHAN2;
          break;
      case AUDF0:
          AUDF[CHAN1] = data & 0x1f;
          chan = CHAN1;
          break;
      case AUDF1:
          AUDF[CHAN2] = data & 0x1f;
          chan = CHAN2;
          break;
      case AUDV0:
          AUDV[CHAN1] = (data & 0x0f) << AUDV_SHIFT;
          chan = CHAN1;
          break;
      case AUDV1:
          AUDV[CHAN2] = (data & 0x0f) << AUDV_SHIFT;
          chan = CHAN2;
          break;
        default:
          chan = 255;
          break;
    }
    if (chan != 255) {
        // Controls 0 and 11 hold a constant level: the divider becomes 0, so tia_process does not
        // step the channel, and the output is set straight to the volume.
        if ((AUDC[chan] == 0) || (AUDC[chan] == 11)) {
          new_val = 0;
          Outvol[chan] = AUDV[chan];
        } 
        else 
        {
          // Otherwise the divider is frequency + 1, i.e. 1 to 32 chip clocks; controls 12, 13 and
          // 14 triple it, e.g. frequency 4 with control 12 gives (4 + 1) * 3 = 15.
          new_val = AUDF[chan] + 1;
          if (((AUDC[chan] & 0x0c) == DIV3_MASK) && (AUDC[chan] != 0x0f)) new_val *= 3;
        }
        if (new_val != Div_n_max[chan]) {
          Div_n_max[chan] = new_val;
          // A running count is left to finish and picks up Div_n_max at its next reload; it is
          // replaced at once only when the channel was idle (count 0) or is being stopped (new
          // value 0).
          if ((Div_n_cnt[chan] == 0) || (new_val == 0)) {
            Div_n_cnt[chan] = new_val;
          }
        }
      }
    }

  // pointer b = buffer
  public void tia_process(byte[] b, int n, int pointer_b)
  {  
      // Writes n samples of 4 bytes each into b starting at pointer_b, so b needs at least
      // pointer_b + 4 * n bytes. AUDC and AUDV are read once here, so the whole call uses the
      // values present at its start.
      int audc0 = AUDC[0];
      int audc1 = AUDC[1];
      int audv0 = AUDV[0];
      int audv1 = AUDV[1];
      int p5_0 = P5[0];
            /* restore local regs */
      int p5_1 = P5[1];
      int outvol_0 = Outvol[0];
      int outvol_1 = Outvol[1];
      int div_n_cnt0 = Div_n_cnt[0];
      int div_n_cnt1 = Div_n_cnt[1];

      int bl_s4_1;
      int bl_s4_0; 

      int sample;
      byte sample_msb;
      byte sample_lsb;
      while (n > 0) 
      {
          /* Process channel 0 */
          if (div_n_cnt0 > 1)
          {
              // A count above 1 just counts down; a count of 0 matches neither branch, so the
              // channel stays frozen at its last level.
              div_n_cnt0--;
          } 
          else if (div_n_cnt0 == 1)
          {
              // The poly5 bit from before the advance is kept so the control 15 test can compare
              // it with the bit at the new position.
              bl_s4_0 = Bit5[p5_0];
              div_n_cnt0 = Div_n_max[CHAN1];
              if (++p5_0 == POLY5_SIZE) p5_0 = 0;
              // && binds tighter than ||, so this is four alternatives: control bit 1 clear, a
              // nonzero Div31 entry when bit 0 is clear, a nonzero poly5 bit when bit 0 is set, or
              // control 15 with a changed poly5 bit. If none holds, this firing only reloads the
              // counter and advances the poly5 position.
              if (((audc0 & 2) == 0) || // pure modes
                ((audc0 & 1) == 0) && !(Div31[p5_0] == 0) || // div31 mode 
                ((audc0 & 1) == 1) && !(Bit5[p5_0] == 0) || // p5 mode
                ((audc0 & 0x0f) == 0x0f) && !(Bit5[p5_0] == bl_s4_0)) // poly5_poly5 mode 
              {
                // Bit 2 selects the square-wave modes, which flip the level between 0 and the
                // volume each time they pass the gate above.
                if ((audc0 & 4) != 0) /* pure modes */
                { 
                  /* check for toggle mode */
                  if ((audc0 & 0x0f) == 0x0f)
                  {
                      // Control 15 flips only on every third change of the poly5 bit: Div_3_cnt
                      // goes 3, 2, 1, 0, then flips the level and reloads 3. It is a field,
                      // updated directly rather than through a local.
                      if (Bit5[p5_0] != bl_s4_0) 
                      {
                          Div_3_cnt[CHAN1]--;
                          if (Div_3_cnt[CHAN1] == 0)
                          {
                              Div_3_cnt[CHAN1] = 3;
                              if (outvol_0 != 0)
                              {
                                  outvol_0 = 0;
                              } 
                              else 
                              {
                                  outvol_0 = audv0;
                              }
                          }
                      }
                }
                else
                {
                  if (outvol_0 != 0) 
                  {
                      outvol_0 = 0;
                  } 
                  else 
                  {
                      outvol_0 = audv0;
                  }
                }
             } 
            else if ((audc0 & 8) != 0)
            {
                // Control 8 steps the 9-bit table and outputs its bit as full volume or silence.
                if (audc0 == 0x08) 
                {
                  P9[CHAN1]++;
                  if (P9[CHAN1] == POLY9_SIZE) P9[CHAN1] = 0;
                  if (Bit9[P9[CHAN1]] != 0) 
                  {
                      outvol_0 = audv0;
                  } 
                  else 
                  {
                      outvol_0 = 0;
                  }
                } 
                else if ((audc0 & 2) != 0) 
                {
                  // Reached for controls 10 and 11 (bits 3 and 1 set, bit 2 clear); with bit 0
                  // clear the level toggles, with bit 0 set it is forced to 0.
                  if ((outvol_0 == 0) && ((audc0 & 1) == 0)) 
                  {
                      outvol_0 = audv0;
                  } 
                  else 
                  {
                      outvol_0 = 0;
                  }
                } 
                else 
                { /* check p5 for p5 modes */
                  // Control 9 (bit 3 set, bits 2 and 1 clear) copies the poly5 bit at the new
                  // position.
                  if (Bit5[p5_0] != 0) 
                  {
                      outvol_0 = audv0;
                  } 
                  else 
                  {
                      outvol_0 = 0;
                  }
                }
              } 
              else 
              { /* must be in poly4 mode */
                // Controls 1 to 3, with bits 2 and 3 clear, step the 4-bit table; control 0 leaves
                // the divider at 0, so it does not reach here.
                P4[CHAN1]++;
                if (P4[CHAN1] == POLY4_SIZE) P4[CHAN1] = 0;
                if (Bit4[P4[CHAN1]] != 0) 
                {
                    outvol_0 = audv0;
                } 
                else 
                {
                    outvol_0 = 0;
                }
            }
          } 
        }

        /* Process channel 1 */
        if (div_n_cnt1 > 1)
        {
            div_n_cnt1--;
        } 
        else if (div_n_cnt1 == 1) 
        {
          // Same steps as channel 0, using the CHAN2 fields and the channel 1 locals.
          bl_s4_1 = Bit5[p5_1];
          div_n_cnt1 = Div_n_max[CHAN2];
          if (++p5_1 == POLY5_SIZE) p5_1 = 0;
          if (((audc1 & 2) == 0) || // pure modes 
              ((audc1 & 1) == 0) && !(Div31[p5_1] == 0) || // div31 modes 
              ((audc1 & 1) == 1) && !(Bit5[p5_1] == 0) || // p5 modes 
              ((audc1 & 0x0f) == 0x0f) && !(Bit5[p5_1] == bl_s4_1)) // poly5_poly5 mode 
          {
            if ((audc1 & 4) != 0) // pure modes 
            { 
              /* check for toggle mode */
              if ((audc1 & 0x0f) == 0x0f)
              {
                  if (Bit5[p5_1] != bl_s4_1) 
                  {
                      Div_3_cnt[CHAN2]--;
                      if (Div_3_cnt[CHAN2] == 0) 
                      {
                          Div_3_cnt[CHAN2] = 3;
                          if (outvol_1 != 0) 
                          {
                              outvol_1 = 0;
                          }
                          else 
                          {
                              outvol_1 = audv1;
                          }
                      }
                    }
              } 
              else 
              {
                if (outvol_1 != 0) 
                {
                    outvol_1 = 0;
                } 
                else 
                {
                    outvol_1 = audv1;
                }
              }
            } 
            else if ((audc1 & 8) != 0) 
            { // noise/buzz modes
              if (audc1 == 0x08) 
              {
                P9[CHAN2]++;
                if (P9[CHAN2] == POLY9_SIZE) P9[CHAN2] = 0;
                if (Bit9[P9[CHAN2]] != 0) 
                {
                    outvol_1 = audv1;
                } 
                else 
                {
                    outvol_1 = 0;
                }
              } 
              else if ((audc1 & 2) != 0)
              {
                if ((outvol_1 == 0) && ((audc1 & 1) == 0)) 
                {
                    outvol_1 = audv1;
                } 
                else 
                {
                    outvol_1 = 0;
                }
            }
            else
            { /* check p5 for p5 modes */
              if (Bit5[p5_1] != 0) 
              {
                  outvol_1 = audv1;
              }
              else 
              {
                  outvol_1 = 0;
               }
            } 
            } 
            else 
            { /* must be in poly4 mode */
              P4[CHAN2]++;
              if (P4[CHAN2] == POLY4_SIZE) P4[CHAN2] = 0;
              if (Bit4[P4[CHAN2]] != 0) 
              {
                  outvol_1 = audv1;
              } 
              else 
              {
                  outvol_1 = 0;
              }
            }
          } 
        } 

        // With oversampling, each clock emits samples until the counter drops below 256 or n runs
        // out. Example: clock 22050 and rate 44100 give Samp_n_max = 512; from 512 the loop emits
        // at 256 and at 0, then adds 512 back, so two samples per clock.
        if (oversampling != 0)
        { /* more samples than we have to process */
          do 
          {
            Samp_n_cnt -= 256;
            /* store last value */
            sample = outvol_0 + outvol_1;
            // Example: both channels at volume 15 give 7680 + 7680 = 15360 = 0x3C00, written as
            // bytes 0x3C then 0x00.
            sample_msb = (byte)((sample >>> 8) & 0xff);
            sample_lsb = (byte)(sample & 0xff);
            // Same sample for both output channels.
            b[pointer_b++] = sample_msb;
            b[pointer_b++] = sample_lsb;
            b[pointer_b++] = sample_msb;
            b[pointer_b++] = sample_lsb;
            n--;
          } 
          while ((Samp_n_cnt >= 256) && (n > 0));
          // The refill is skipped when the loop stopped because n reached 0 with the counter still
          // at 256 or more.
          if (Samp_n_cnt < 256) Samp_n_cnt += Samp_n_max;
        } 
        else 
        { /* more chip samples than sound buffer samples so skip some */
            // Without oversampling, clocks pass without output until the counter drops below 256.
            // Example: clock 88200 and rate 44100 give Samp_n_max = 512; the counter goes 512,
            // 256, 0, so every second clock emits one sample and refills to 512.
            Samp_n_cnt -= 256;
            if (Samp_n_cnt < 256) 
            {
              /* store last value */
              Samp_n_cnt += Samp_n_max;
              sample = outvol_0 + outvol_1;
              sample_msb = (byte)((sample >>> 8) & 0xff);
              sample_lsb = (byte)(sample & 0xff);              
              // Same sample for both output channels.
              b[pointer_b++] = sample_msb;
              b[pointer_b++] = sample_lsb;
              b[pointer_b++] = sample_msb;
              b[pointer_b++] = sample_lsb;
              n--;
            }
        }
      }

        /* save local regs */
        P5[CHAN1] = p5_0;
        P5[CHAN2] = p5_1;

        // Levels and divider counts are saved so the next call resumes mid-period; AUDC and AUDV
        // are not written back because the locals never change them.
        Outvol[CHAN1] = outvol_0;
        Outvol[CHAN2] = outvol_1;
        Div_n_cnt[CHAN1] = div_n_cnt0;
        Div_n_cnt[CHAN2] = div_n_cnt1;
  }

  /**
   * Gate for the div31 modes, indexed by the channel's poly5 position after it advances; a nonzero
   * entry lets the channel's output step.
   */
  private static final int[] Div31 = {0, 1, 0, 0, 0, 0, 0, 0, 0,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1,
  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

  /**
   * Fills poly with (1 << size) - 1 bits of a shift register started at all ones. Each step emits
   * bit 0, shifts right and feeds the XOR of two taps into the top bit; a tap equal to size reads
   * bit 0, otherwise bit size - f. Trace for (4, 4, 3): x goes 15, 7, 3, 1, 8, 4 and the table
   * starts 1, 1, 1, 1, 0.
   */
  private static void poly_init(int[] poly, int size, int f0, int f1) 
  {
    int mask = (1 << size) - 1;
    int x = mask;
    int bit0;
    int bit1;

    for (int i = 0; i < mask; i++) 
    {
      bit0 = (size - f0 != 0 ? x >> (size - f0) : x) & 1;
      bit1 = (size - f1 != 0 ? x >> (size - f1) : x) & 1;
      poly[i] = x & 1;
      x = (x >> 1) | (((bit0) ^ (bit1)) << (size - 1));
    }
  }

  // Sets up the polynomial tables, the sample rate ratio and both channels.
  public TiaSynth(int clock, int sample_rate) 
  {
    // The three generators take their taps from bits 0 and 1, 0 and 2, and 0 and 4 respectively.
    poly_init(Bit4, 4, 4, 3);
    poly_init(Bit5, 5, 5, 3);
    poly_init(Bit9, 9, 9, 5);

    // Integer ratio clock * 256 / sample_rate; clock << 8 stays within int only for clock below
    // 2^23. A ratio under 256 means the clock is slower than the sample rate, so it is recomputed
    // the other way round and oversampling is set.
    Samp_n_max = (clock << 8) / sample_rate;
    Samp_n_cnt = Samp_n_max;
    if (Samp_n_max < 256) 
    {
      Samp_n_max = (sample_rate << 8) / clock;
      Samp_n_cnt = Samp_n_max;
      oversampling = 1;
    }

    // Div_3_cnt starts at 3 so control 15 flips on its third qualifying change; everything else
    // starts at 0, leaving both channels silent and idle until registers are written.
    for (int chan = 0; chan <= 1; chan++) 
    {
      Outvol[chan] = 0;
      Div_n_cnt[chan] = 0;
      Div_n_max[chan] = 0;
      Div_3_cnt[chan] = 3;
      AUDC[chan] = 0;
      AUDF[chan] = 0;
      AUDV[chan] = 0;
      P4[chan] = 0;
      P5[chan] = 0;
      P9[chan] = 0;
    } 
  } 
}
