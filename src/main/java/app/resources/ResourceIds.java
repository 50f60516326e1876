/*
 * Declares constants and arrays only, with no methods and no logic; other code reads its fields
 * directly. Every ID_ field is a static final int with a literal value, so it is a compile-time
 * constant. Code that reads one has the number copied in when it is compiled, so it sees a changed
 * value only after it is recompiled. Reading such a constant also does not initialize this class.
 * Each STYLEABLE_ array is built when the class is first initialized, and that one array object is
 * shared by every reader, so writing into an element changes it for all of them. Within each
 * non-empty array the entries strictly ascend, with values near 16.8 million placed before values
 * near 2.13 billion, and many arrays repeat runs of each other's values at different indexes.
 */
package app.resources;

/**
 * Declared resources
 */
public final class ResourceIds {

    /**
     * Values of the ID_ constants run from 0 to 66, and many names share a value, so a value alone
     * cannot tell which name produced it.
     */
    public static final int ID_A1 = 6;
    /**
     * ID_A3 = 3 equals ID_B0, and ID_A6 = 9 equals ID_B4, so value order does not follow name
     * order.
     */
    public static final int ID_A3 = 3;
    public static final int ID_A4 = 8;
    public static final int ID_A6 = 9;
    /**
     * ID_A7 is 0, as are ID_B2, ID_B5, ID_C1 and others. Java rejects duplicate case labels, so
     * two such constants cannot both label cases of one switch.
     */
    public static final int ID_A7 = 0;
    /**
     * ID_A8 = 36 opens a run in which each next letter ending in 8 adds one: ID_B8 = 37, ID_C8 =
     * 38, and so on up to ID_U8 = 56.
     */
    public static final int ID_A8 = 36;
    public static final int ID_B0 = 3;
    public static final int ID_B2 = 0;
    public static final int ID_B4 = 9;
    public static final int ID_B5 = 0;
    public static final int ID_B7 = 1;
    public static final int ID_B8 = 37;
    public static final int ID_C1 = 0;
    public static final int ID_C2 = 1;
    public static final int ID_C5 = 1;
    public static final int ID_C7 = 2;
    public static final int ID_C8 = 38;
    public static final int ID_D1 = 1;
    /**
     * ID_D3 = 0 starts the names ending in 3, which rise by one to ID_I3 = 5; a second run begins
     * at ID_K3 = 0 and reaches ID_Z3 = 15.
     */
    public static final int ID_D3 = 0;
    /**
     * ID_D4 = 0 starts a run rising by one to ID_K4 = 7; after that, ID_L4 jumps to 11.
     */
    public static final int ID_D4 = 0;
    public static final int ID_D5 = 2;
    public static final int ID_D7 = 3;
    public static final int ID_D8 = 39;
    /**
     * ID_E0 = 0 starts the uppercase names ending in 0, which rise by one per letter to ID_Z0 =
     * 21.
     */
    public static final int ID_E0 = 0;
    public static final int ID_E1 = 2;
    public static final int ID_E2 = 0;
    public static final int ID_E3 = 1;
    public static final int ID_E4 = 1;
    public static final int ID_E5 = 3;
    /**
     * The uppercase names ending in 7 count up from ID_A7 = 0 to ID_K7 = 10 before the steps
     * change.
     */
    public static final int ID_E7 = 4;
    public static final int ID_E8 = 40;
    /**
     * ID_F = 0 starts the single-letter names, which rise by one to ID_Q = 11; the run restarts at
     * ID_S = 1 and ends at ID_Z = 8.
     */
    public static final int ID_F = 0;
    public static final int ID_F0 = 1;
    public static final int ID_F2 = 1;
    public static final int ID_F3 = 2;
    public static final int ID_F4 = 2;
    public static final int ID_F5 = 4;
    /**
     * ID_F6 = 0 starts a run ending at ID_O6 = 9, the same value as ID_A6.
     */
    public static final int ID_F6 = 0;
    public static final int ID_F7 = 5;
    public static final int ID_F8 = 41;
    public static final int ID_G = 1;
    public static final int ID_G0 = 2;
    public static final int ID_G1 = 0;
    public static final int ID_G2 = 2;
    public static final int ID_G3 = 3;
    public static final int ID_G4 = 3;
    public static final int ID_G6 = 1;
    public static final int ID_G7 = 6;
    public static final int ID_G8 = 42;
    public static final int ID_H = 2;
    public static final int ID_H0 = 3;
    public static final int ID_H1 = 1;
    public static final int ID_H2 = 3;
    public static final int ID_H3 = 4;
    public static final int ID_H4 = 4;
    /**
     * ID_H5 restarts the names ending in 5 at 0 after ID_F5 = 4; from here they rise by one to
     * ID_U5 = 13.
     */
    public static final int ID_H5 = 0;
    public static final int ID_H6 = 2;
    public static final int ID_H7 = 7;
    public static final int ID_H8 = 43;
    public static final int ID_I = 3;
    public static final int ID_I0 = 4;
    public static final int ID_I2 = 4;
    public static final int ID_I3 = 5;
    public static final int ID_I4 = 5;
    public static final int ID_I5 = 1;
    public static final int ID_I6 = 3;
    public static final int ID_I7 = 8;
    public static final int ID_I8 = 44;
    public static final int ID_J = 4;
    public static final int ID_J0 = 5;
    public static final int ID_J1 = 0;
    public static final int ID_J2 = 5;
    public static final int ID_J4 = 6;
    public static final int ID_J5 = 2;
    public static final int ID_J6 = 4;
    public static final int ID_J7 = 9;
    public static final int ID_J8 = 45;
    public static final int ID_K = 5;
    public static final int ID_K0 = 6;
    public static final int ID_K1 = 1;
    public static final int ID_K2 = 6;
    public static final int ID_K3 = 0;
    public static final int ID_K4 = 7;
    public static final int ID_K5 = 3;
    public static final int ID_K6 = 5;
    public static final int ID_K7 = 10;
    public static final int ID_K8 = 46;
    public static final int ID_L = 6;
    public static final int ID_L0 = 7;
    public static final int ID_L1 = 2;
    public static final int ID_L2 = 7;
    public static final int ID_L3 = 1;
    /**
     * ID_L4 = 11 follows ID_K4 = 7, so this family does not advance by one here; ID_M4 = 12
     * continues from it.
     */
    public static final int ID_L4 = 11;
    public static final int ID_L5 = 4;
    public static final int ID_L6 = 6;
    /**
     * After ID_K7 = 10 this family steps by two: ID_L7 = 12, then ID_M7 = 14.
     */
    public static final int ID_L7 = 12;
    public static final int ID_L8 = 47;
    public static final int ID_M = 7;
    public static final int ID_M0 = 8;
    public static final int ID_M2 = 8;
    public static final int ID_M3 = 2;
    public static final int ID_M4 = 12;
    public static final int ID_M5 = 5;
    public static final int ID_M6 = 7;
    public static final int ID_M7 = 14;
    public static final int ID_M8 = 48;
    public static final int ID_N = 8;
    public static final int ID_N0 = 9;
    public static final int ID_N1 = 0;
    public static final int ID_N2 = 9;
    public static final int ID_N3 = 3;
    public static final int ID_N5 = 6;
    public static final int ID_N6 = 8;
    public static final int ID_N8 = 49;
    public static final int ID_O = 9;
    public static final int ID_O0 = 10;
    public static final int ID_O1 = 1;
    public static final int ID_O2 = 10;
    public static final int ID_O3 = 4;
    public static final int ID_O4 = 0;
    public static final int ID_O5 = 7;
    public static final int ID_O6 = 9;
    /**
     * ID_O7 restarts the names ending in 7 at 0.
     */
    public static final int ID_O7 = 0;
    public static final int ID_O8 = 50;
    public static final int ID_P = 10;
    public static final int ID_P0 = 11;
    public static final int ID_P1 = 2;
    public static final int ID_P2 = 11;
    public static final int ID_P3 = 5;
    public static final int ID_P4 = 1;
    public static final int ID_P5 = 8;
    public static final int ID_P8 = 51;
    public static final int ID_Q = 11;
    public static final int ID_Q0 = 12;
    public static final int ID_Q1 = 3;
    public static final int ID_Q2 = 12;
    public static final int ID_Q3 = 6;
    public static final int ID_Q4 = 2;
    public static final int ID_Q5 = 9;
    /**
     * ID_Q7 = 0 restarts that family again; from here it rises by one to ID_Z7 = 9.
     */
    public static final int ID_Q7 = 0;
    public static final int ID_Q8 = 52;
    public static final int ID_R0 = 13;
    public static final int ID_R1 = 4;
    /**
     * ID_R2 = 15 follows ID_Q2 = 12. ID_a2 = 13 and ID_b2 = 14 hold the values between them, and
     * ID_c2 = 15 repeats ID_R2's value.
     */
    public static final int ID_R2 = 15;
    public static final int ID_R3 = 7;
    public static final int ID_R4 = 3;
    public static final int ID_R5 = 10;
    public static final int ID_R7 = 1;
    public static final int ID_R8 = 53;
    public static final int ID_S = 1;
    public static final int ID_S0 = 14;
    public static final int ID_S1 = 5;
    public static final int ID_S2 = 16;
    public static final int ID_S3 = 8;
    public static final int ID_S4 = 4;
    public static final int ID_S5 = 11;
    public static final int ID_S7 = 2;
    public static final int ID_S8 = 54;
    public static final int ID_T = 2;
    public static final int ID_T0 = 15;
    public static final int ID_T1 = 6;
    public static final int ID_T3 = 9;
    public static final int ID_T5 = 12;
    public static final int ID_T7 = 3;
    public static final int ID_T8 = 55;
    public static final int ID_U = 3;
    public static final int ID_U0 = 16;
    public static final int ID_U1 = 7;
    public static final int ID_U2 = 0;
    public static final int ID_U3 = 10;
    public static final int ID_U5 = 13;
    public static final int ID_U7 = 4;
    public static final int ID_U8 = 56;
    public static final int ID_V = 4;
    public static final int ID_V0 = 17;
    public static final int ID_V1 = 8;
    public static final int ID_V3 = 11;
    public static final int ID_V7 = 5;
    /**
     * ID_V8 = 59 follows ID_U8 = 56, and no constant in the class holds 57 or 58. From here the
     * run rises by one to ID_Z8 = 63, then ID_a9 = 64, ID_b9 = 65 and ID_c9 = 66.
     */
    public static final int ID_V8 = 59;
    public static final int ID_W = 5;
    public static final int ID_W0 = 18;
    public static final int ID_W1 = 9;
    public static final int ID_W2 = 0;
    public static final int ID_W3 = 12;
    public static final int ID_W4 = 0;
    public static final int ID_W5 = 0;
    public static final int ID_W6 = 0;
    public static final int ID_W7 = 6;
    public static final int ID_W8 = 60;
    public static final int ID_X = 6;
    public static final int ID_X0 = 19;
    public static final int ID_X1 = 10;
    public static final int ID_X2 = 1;
    public static final int ID_X3 = 13;
    public static final int ID_X4 = 1;
    public static final int ID_X5 = 1;
    public static final int ID_X7 = 7;
    public static final int ID_X8 = 61;
    public static final int ID_Y = 7;
    public static final int ID_Y0 = 20;
    public static final int ID_Y1 = 11;
    public static final int ID_Y3 = 14;
    public static final int ID_Y5 = 2;
    public static final int ID_Y7 = 8;
    public static final int ID_Y8 = 62;
    public static final int ID_Z = 8;
    public static final int ID_Z0 = 21;
    public static final int ID_Z1 = 12;
    public static final int ID_Z3 = 15;
    public static final int ID_Z4 = 0;
    public static final int ID_Z5 = 3;
    public static final int ID_Z6 = 0;
    public static final int ID_Z7 = 9;
    public static final int ID_Z8 = 63;
    /**
     * ID_a1 = 22 is one past ID_Z0 = 21; the lowercase names ending in 1 rise by one from here to
     * ID_p1 = 37.
     */
    public static final int ID_a1 = 22;
    public static final int ID_a2 = 13;
    public static final int ID_a4 = 16;
    public static final int ID_a5 = 1;
    public static final int ID_a6 = 4;
    public static final int ID_a7 = 1;
    /**
     * ID_a8 = 10 starts the lowercase names ending in 8, which rise by one to ID_z8 = 35; the next
     * value, 36, belongs to ID_A8.
     */
    public static final int ID_a8 = 10;
    public static final int ID_a9 = 64;
    public static final int ID_b1 = 23;
    public static final int ID_b2 = 14;
    public static final int ID_b3 = 0;
    public static final int ID_b4 = 19;
    public static final int ID_b7 = 2;
    public static final int ID_b8 = 11;
    public static final int ID_b9 = 65;
    public static final int ID_c1 = 24;
    public static final int ID_c2 = 15;
    public static final int ID_c3 = 1;
    public static final int ID_c4 = 20;
    public static final int ID_c7 = 3;
    public static final int ID_c8 = 12;
    public static final int ID_c9 = 66;
    /**
     * ID_d0 = 0 starts the lowercase names ending in 0, which rise by one to ID_x0 = 20, so each
     * of them shares its value with an uppercase name ending in 0.
     */
    public static final int ID_d0 = 0;
    public static final int ID_d1 = 25;
    public static final int ID_d2 = 16;
    public static final int ID_d3 = 2;
    public static final int ID_d4 = 21;
    public static final int ID_d5 = 0;
    public static final int ID_d7 = 4;
    public static final int ID_d8 = 13;
    public static final int ID_e0 = 1;
    public static final int ID_e1 = 26;
    public static final int ID_e2 = 17;
    public static final int ID_e5 = 1;
    public static final int ID_e7 = 5;
    public static final int ID_e8 = 14;
    /**
     * ID_e9, ID_f9 and ID_g9 count 0, 1, 2.
     */
    public static final int ID_e9 = 0;
    public static final int ID_f0 = 2;
    public static final int ID_f1 = 27;
    public static final int ID_f2 = 18;
    /**
     * ID_f4 = 0 begins a short run up to ID_h4 = 2; ID_j4 = 1 then repeats an earlier value.
     */
    public static final int ID_f4 = 0;
    public static final int ID_f5 = 2;
    public static final int ID_f7 = 6;
    public static final int ID_f8 = 15;
    public static final int ID_f9 = 1;
    public static final int ID_g0 = 3;
    public static final int ID_g1 = 28;
    public static final int ID_g2 = 19;
    public static final int ID_g4 = 1;
    public static final int ID_g7 = 7;
    public static final int ID_g8 = 16;
    public static final int ID_g9 = 2;
    public static final int ID_h0 = 4;
    public static final int ID_h1 = 29;
    public static final int ID_h2 = 20;
    public static final int ID_h4 = 2;
    public static final int ID_h5 = 0;
    public static final int ID_h7 = 8;
    public static final int ID_h8 = 17;
    public static final int ID_i0 = 5;
    public static final int ID_i1 = 30;
    public static final int ID_i2 = 21;
    public static final int ID_i5 = 1;
    public static final int ID_i6 = 0;
    public static final int ID_i7 = 9;
    public static final int ID_i8 = 18;
    public static final int ID_j0 = 6;
    public static final int ID_j1 = 31;
    public static final int ID_j2 = 22;
    public static final int ID_j4 = 1;
    public static final int ID_j5 = 2;
    public static final int ID_j7 = 10;
    public static final int ID_j8 = 19;
    public static final int ID_k0 = 7;
    public static final int ID_k1 = 32;
    public static final int ID_k2 = 23;
    public static final int ID_k4 = 2;
    public static final int ID_k7 = 11;
    public static final int ID_k8 = 20;
    /**
     * ID_l = 0 begins a lowercase single-letter run reaching ID_s = 7; a further run restarts at
     * ID_v = 0 and ends at ID_x = 2.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 8;
    public static final int ID_l1 = 33;
    public static final int ID_l4 = 3;
    public static final int ID_l7 = 12;
    public static final int ID_l8 = 21;
    public static final int ID_m = 1;
    public static final int ID_m0 = 9;
    public static final int ID_m1 = 34;
    public static final int ID_m2 = 0;
    public static final int ID_m4 = 4;
    public static final int ID_m5 = 0;
    public static final int ID_m7 = 13;
    public static final int ID_m8 = 22;
    public static final int ID_n = 2;
    public static final int ID_n0 = 10;
    public static final int ID_n1 = 35;
    public static final int ID_n2 = 1;
    /**
     * ID_n4 = 6 follows ID_m4 = 4, and the family goes on by one to ID_q4 = 9.
     */
    public static final int ID_n4 = 6;
    public static final int ID_n5 = 1;
    public static final int ID_n7 = 14;
    public static final int ID_n8 = 23;
    public static final int ID_o = 3;
    public static final int ID_o0 = 11;
    public static final int ID_o1 = 36;
    public static final int ID_o4 = 7;
    public static final int ID_o5 = 2;
    public static final int ID_o6 = 0;
    public static final int ID_o7 = 15;
    public static final int ID_o8 = 24;
    public static final int ID_p = 4;
    public static final int ID_p0 = 12;
    public static final int ID_p1 = 37;
    public static final int ID_p4 = 8;
    public static final int ID_p5 = 3;
    public static final int ID_p7 = 16;
    public static final int ID_p8 = 25;
    public static final int ID_q = 5;
    public static final int ID_q0 = 13;
    /**
     * ID_q1 = 39 follows ID_p1 = 37, passing over 38, which ID_C8 holds.
     */
    public static final int ID_q1 = 39;
    public static final int ID_q4 = 9;
    public static final int ID_q5 = 4;
    public static final int ID_q7 = 17;
    public static final int ID_q8 = 26;
    public static final int ID_r = 6;
    public static final int ID_r0 = 14;
    public static final int ID_r1 = 40;
    /**
     * ID_r6 = 0 starts a run rising by one to ID_z6 = 8.
     */
    public static final int ID_r6 = 0;
    public static final int ID_r7 = 18;
    public static final int ID_r8 = 27;
    public static final int ID_s = 7;
    public static final int ID_s0 = 15;
    public static final int ID_s1 = 41;
    /**
     * ID_s4 = 0 starts a run rising by one to ID_z4 = 7.
     */
    public static final int ID_s4 = 0;
    public static final int ID_s6 = 1;
    public static final int ID_s7 = 19;
    public static final int ID_s8 = 28;
    public static final int ID_t0 = 16;
    public static final int ID_t3 = 0;
    public static final int ID_t4 = 1;
    public static final int ID_t6 = 2;
    public static final int ID_t7 = 20;
    public static final int ID_t8 = 29;
    public static final int ID_u0 = 17;
    /**
     * ID_u1 = 0 restarts the lowercase names ending in 1, rising to ID_z1 = 5.
     */
    public static final int ID_u1 = 0;
    public static final int ID_u3 = 1;
    public static final int ID_u4 = 2;
    public static final int ID_u6 = 3;
    public static final int ID_u7 = 21;
    public static final int ID_u8 = 30;
    public static final int ID_v = 0;
    public static final int ID_v0 = 18;
    public static final int ID_v1 = 1;
    public static final int ID_v4 = 3;
    public static final int ID_v6 = 4;
    public static final int ID_v7 = 22;
    public static final int ID_v8 = 31;
    public static final int ID_w = 1;
    public static final int ID_w0 = 19;
    public static final int ID_w1 = 2;
    public static final int ID_w4 = 4;
    public static final int ID_w6 = 5;
    public static final int ID_w7 = 23;
    public static final int ID_w8 = 32;
    public static final int ID_x = 2;
    public static final int ID_x0 = 20;
    public static final int ID_x1 = 3;
    public static final int ID_x3 = 0;
    public static final int ID_x4 = 5;
    public static final int ID_x6 = 6;
    public static final int ID_x7 = 24;
    public static final int ID_x8 = 33;
    public static final int ID_y1 = 4;
    public static final int ID_y3 = 1;
    public static final int ID_y4 = 6;
    public static final int ID_y6 = 7;
    public static final int ID_y7 = 25;
    public static final int ID_y8 = 34;
    public static final int ID_z1 = 5;
    public static final int ID_z3 = 2;
    public static final int ID_z4 = 7;
    public static final int ID_z6 = 8;
    public static final int ID_z8 = 35;
    /**
     * STYLEABLE_a has 29 entries, so valid indexes are 0 to 28. Its entries ascend, as in every
     * array here, so Arrays.binarySearch can locate a value; an entry inserted out of order would
     * make that search miss. Entries near 2.13 billion leave little room below Integer.MAX_VALUE
     * (2147483647): 2130968661 + 2130968669 overflows int.
     */
    public static final int[] STYLEABLE_a = {2130968661, 2130968669, 2130968670, 2130968896,
            2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968941, 2130968972,
            2130968973, 2130969025, 2130969153, 2130969160, 2130969168, 2130969169, 2130969173,
            2130969196, 2130969223, 2130969364, 2130969512, 2130969594, 2130969609, 2130969610,
            2130969797, 2130969801, 2130969934, 2130969948};
    /**
     * STYLEABLE_b holds only 16842931, the value that also opens STYLEABLE_v2, STYLEABLE_r3 and
     * STYLEABLE_b6; only index 0 is valid.
     */
    public static final int[] STYLEABLE_b = {16842931};
    /**
     * STYLEABLE_c holds only 16843071, a value also found in STYLEABLE_A0, STYLEABLE_q2,
     * STYLEABLE_r2, STYLEABLE_t2, STYLEABLE_P7 and STYLEABLE_i9.
     */
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * STYLEABLE_d has length 0, so any index throws ArrayIndexOutOfBoundsException and a loop over
     * it runs zero times.
     */
    public static final int[] STYLEABLE_d = {};
    /**
     * Five of the six entries of STYLEABLE_e also appear in STYLEABLE_a; only 2130968827 is not in
     * STYLEABLE_a. Shared values sit at different indexes: 2130969153 is index 3 here but index 13
     * in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_e = {2130968661, 2130968669, 2130968827, 2130969153,
            2130969801, 2130969948};
    public static final int[] STYLEABLE_f = {2130969052, 2130969203};
    /**
     * STYLEABLE_g has 8 entries; its first, 16842994, is also in STYLEABLE_X6 and STYLEABLE_p9.
     */
    public static final int[] STYLEABLE_g = {16842994, 2130968736, 2130968737, 2130969350,
            2130969352, 2130969508, 2130969723, 2130969739};
    /**
     * STYLEABLE_h holds the same six values, in the same order, as STYLEABLE_R6, but they are
     * separate objects. So h == R6 is false, Arrays.equals(h, R6) is true, and writing into one
     * leaves the other unchanged.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second entry of STYLEABLE_i, 16843161, is the first entry of STYLEABLE_j and the only
     * entry of STYLEABLE_S6.
     */
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    /**
     * STYLEABLE_k has three values below 17 million, then five above 2.13 billion. One of these,
     * 2130969025, is the only entry of STYLEABLE_y2 and also appears in STYLEABLE_a, a0, z2, D2,
     * J3, G5, b6 and E6.
     */
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969025, 2130969053,
            2130969340, 2130969341, 2130969785};
    /**
     * STYLEABLE_t is two pairs of consecutive values: 2130969777 and 2130969778, then 2130969781
     * and 2130969782.
     */
    public static final int[] STYLEABLE_t = {2130969777, 2130969778, 2130969781, 2130969782};
    public static final int[] STYLEABLE_u = {2130969335, 2130969336, 2130969337};
    /**
     * STYLEABLE_y is empty, like STYLEABLE_d, but it is a distinct array object.
     */
    public static final int[] STYLEABLE_y = {};
    public static final int[] STYLEABLE_z = {16843033, 2130969768, 2130969932, 2130969933};
    public static final int[] STYLEABLE_A = {16843074, 2130969926, 2130969927, 2130969928};
    /**
     * STYLEABLE_B has seven entries, all below 17 million; indexes 1 to 4 hold the consecutive
     * values 16843117 through 16843120.
     */
    public static final int[] STYLEABLE_B = {16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    /**
     * STYLEABLE_C has 22 entries, with indexes 0 to 21. Its last four (2130969130, 2130969140,
     * 2130969844, 2130969900) are also the last four of STYLEABLE_z7.
     */
    public static final int[] STYLEABLE_C = {16842804, 2130968648, 2130968649, 2130968650,
            2130968651, 2130968652, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993,
            2130968994, 2130968995, 2130968996, 2130969029, 2130969090, 2130969130, 2130969140,
            2130969251, 2130969343, 2130969844, 2130969900};
    /**
     * STYLEABLE_D has 127 entries, with indexes 0 to 126, the longest array in the class. From
     * index 2 the values rise by one from 2130968578 to 2130968590 and then resume at 2130968592.
     * So value minus index is not constant: index 14 holds 2130968590 but index 15 holds
     * 2130968592.
     */
    public static final int[] STYLEABLE_D = {16842839, 16842926, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625, 2130968646,
            2130968702, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968739,
            2130968740, 2130968773, 2130968783, 2130968840, 2130968841, 2130968842, 2130968844,
            2130968845, 2130968846, 2130968847, 2130968864, 2130968866, 2130968877, 2130968911,
            2130968969, 2130968970, 2130968971, 2130968978, 2130968983, 2130969000, 2130969001,
            2130969021, 2130969022, 2130969024, 2130969168, 2130969188, 2130969346, 2130969347,
            2130969348, 2130969349, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969543, 2130969544, 2130969545,
            2130969593, 2130969595, 2130969620, 2130969622, 2130969623, 2130969624, 2130969687,
            2130969691, 2130969692, 2130969693, 2130969755, 2130969756, 2130969810, 2130969867,
            2130969869, 2130969870, 2130969871, 2130969873, 2130969874, 2130969875, 2130969877,
            2130969888, 2130969889, 2130969951, 2130969952, 2130969954, 2130969955, 2130970018,
            2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045,
            2130970046, 2130970047, 2130970048};
    /**
     * STYLEABLE_E has 12 entries, all above 2.13 billion, and ends with the consecutive pair
     * 2130970015, 2130970016.
     */
    public static final int[] STYLEABLE_E = {2130968662, 2130968675, 2130968676, 2130968678,
            2130968679, 2130968680, 2130969170, 2130969171, 2130969437, 2130969520, 2130970015,
            2130970016};
    /**
     * STYLEABLE_R has 9 entries: one value below 17 million, then eight above 2.13 billion.
     */
    public static final int[] STYLEABLE_R = {16843065, 2130969158, 2130969197, 2130969452,
            2130969712, 2130969714, 2130969964, 2130969967, 2130969972};
    /**
     * STYLEABLE_a0 has 16 entries; indexes 2 to 8 hold the consecutive values 2130969070 through
     * 2130969076. Its values 2130969534, 2130969536 and 2130969537 also occur in STYLEABLE_c0 and
     * STYLEABLE_j3.
     */
    public static final int[] STYLEABLE_a0 = {2130968672, 2130969025, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969161, 2130969448,
            2130969511, 2130969534, 2130969536, 2130969537, 2130969634};
    public static final int[] STYLEABLE_b0 = {16843072, 2130969217};
    /**
     * STYLEABLE_c0 has 22 entries. It contains all seven values of STYLEABLE_j3, in one block at
     * indexes 13 to 19, against indexes 0 to 6 in STYLEABLE_j3.
     */
    public static final int[] STYLEABLE_c0 = {16843039, 16843040, 16843840, 2130968672, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697,
            2130969147, 2130969389, 2130969390, 2130969391, 2130969534, 2130969536, 2130969537,
            2130969540, 2130969700, 2130969708};
    /**
     * STYLEABLE_y0 has a single entry, so only index 0 is valid.
     */
    public static final int[] STYLEABLE_y0 = {2130968628};
    public static final int[] STYLEABLE_z0 = {2130969618, 2130969711};
    /**
     * STYLEABLE_A0 has 13 entries. Five of them (2130968902, 903, 905, 906, 908) reappear in
     * STYLEABLE_B6, which also holds 2130968904 and 2130968907 and so covers 2130968902 through
     * 2130968908 without a break.
     */
    public static final int[] STYLEABLE_A0 = {16843071, 16843072, 2130968750, 2130968751,
            2130968752, 2130968754, 2130968755, 2130968756, 2130968902, 2130968903, 2130968905,
            2130968906, 2130968908};
    public static final int[] STYLEABLE_C0 = {16843016, 2130968770, 2130968771, 2130968772};
    /**
     * STYLEABLE_D0 has 42 entries: seven below 17 million at indexes 0 to 6, then 35 above 2.13
     * billion.
     */
    public static final int[] STYLEABLE_D0 = {16842804, 16842901, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968776, 2130968777, 2130968781, 2130968782, 2130968784,
            2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792,
            2130968793, 2130968794, 2130968799, 2130968800, 2130968801, 2130968803, 2130968820,
            2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969039,
            2130969159, 2130969174, 2130969178, 2130969642, 2130969700, 2130969708, 2130969720,
            2130969890, 2130969905};
    /**
     * STYLEABLE_t1 has 7 entries and shares 2130969694 and 2130969741 with STYLEABLE_e4.
     */
    public static final int[] STYLEABLE_t1 = {2130968775, 2130968795, 2130968796, 2130968797,
            2130969694, 2130969740, 2130969741};
    public static final int[] STYLEABLE_B1 = {2130969198, 2130969200, 2130969202};
    public static final int[] STYLEABLE_F1 = {2130968816, 2130968819};
    public static final int[] STYLEABLE_I1 = {2130968817, 2130969420, 2130969695};
    /**
     * STYLEABLE_M1 has 24 entries; indexes 4 to 11 hold the eight consecutive values 2130969055
     * through 2130969062.
     */
    public static final int[] STYLEABLE_M1 = {2130968831, 2130968832, 2130968833, 2130968909,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969069, 2130969142, 2130969443, 2130969676, 2130969678, 2130969786,
            2130969934, 2130969936, 2130969937, 2130969944, 2130969947, 2130969950};
    /**
     * STYLEABLE_l2 is two consecutive values.
     */
    public static final int[] STYLEABLE_l2 = {2130969265, 2130969266};
    /**
     * The first entry of STYLEABLE_o2, 16843173, also opens STYLEABLE_h3.
     */
    public static final int[] STYLEABLE_o2 = {16843173, 16843551, 16844359, 2130968629, 2130969247};
    public static final int[] STYLEABLE_p2 = {16843015, 2130968734, 2130968741, 2130968742};
    /**
     * STYLEABLE_q2 has 124 entries, with indexes 0 to 123. Indexes 55 to 100 hold every value from
     * 2130969267 to 2130969312, 46 in a row. STYLEABLE_r2 holds that same full run, STYLEABLE_t2
     * lacks 2130969285 and 2130969308 from it, and STYLEABLE_p3 lacks 2130969301.
     */
    public static final int[] STYLEABLE_q2 = {16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
            2130968684, 2130968685, 2130968686, 2130968769, 2130968891, 2130968892, 2130968987,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969149, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969339, 2130969502,
            2130969503, 2130969551, 2130969576, 2130969591, 2130969613, 2130969614, 2130969615,
            2130969975, 2130969977, 2130969979, 2130970023};
    /**
     * STYLEABLE_r2 has 115 entries: 25 below 17 million, then 90 above 2.13 billion.
     */
    public static final int[] STYLEABLE_r2 = {16842948, 16842965, 16842966, 16842967, 16842968,
            16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
            16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686,
            2130968769, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968888,
            2130968891, 2130968892, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969149,
            2130969258, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969328, 2130969333, 2130969339};
    /**
     * STYLEABLE_s2 has two entries, indexes 0 and 1.
     */
    public static final int[] STYLEABLE_s2 = {2130968894, 2130969587};
    /**
     * STYLEABLE_t2 has 122 entries, the first 29 below 17 million. It matches STYLEABLE_q2 for its
     * first 13 entries and then inserts 16843189 and 16843190, so 16843551 is index 13 in
     * STYLEABLE_q2 but index 15 here.
     */
    public static final int[] STYLEABLE_t2 = {16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968635, 2130968684, 2130968685, 2130968686, 2130968769, 2130968887,
            2130968891, 2130968892, 2130968968, 2130968987, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969149, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328,
            2130969339, 2130969502, 2130969503, 2130969551, 2130969576, 2130969591, 2130969615,
            2130969977, 2130969979};
    /**
     * STYLEABLE_u2 has two entries.
     */
    public static final int[] STYLEABLE_u2 = {2130969246, 2130969784};
    /**
     * STYLEABLE_v2 has seven entries. Its values 2130969313, 2130969326 and 2130969327 are not in
     * STYLEABLE_q2, which goes from 2130969312 straight to 2130969314 and from 2130969325 to
     * 2130969328.
     */
    public static final int[] STYLEABLE_v2 = {16842931, 2130969262, 2130969263, 2130969264,
            2130969313, 2130969326, 2130969327};
    /**
     * STYLEABLE_w2 has 11 entries; indexes 1 to 6 hold 2130968935 through 2130968940, and the next
     * entry is 2130968942.
     */
    public static final int[] STYLEABLE_w2 = {2130968644, 2130968935, 2130968936, 2130968937,
            2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130969450};
    /**
     * STYLEABLE_x2 has 8 entries, all above 2.13 billion.
     */
    public static final int[] STYLEABLE_x2 = {2130968641, 2130968642, 2130968681, 2130968839,
            2130968992, 2130969146, 2130969754, 2130969911};
    /**
     * STYLEABLE_y2 holds only 2130969025, the value shared by many of the arrays here.
     */
    public static final int[] STYLEABLE_y2 = {2130969025};
    /**
     * STYLEABLE_z2 has six entries and includes 2130969025 at index 1.
     */
    public static final int[] STYLEABLE_z2 = {2130968830, 2130969025, 2130969063, 2130969159,
            2130969720, 2130969733};
    /**
     * The first value of STYLEABLE_A2 is the only value of STYLEABLE_T2; its second value is one
     * higher.
     */
    public static final int[] STYLEABLE_A2 = {2130968687, 2130968688};
    /**
     * STYLEABLE_D2 has 17 entries and ends at 2130970009, one below the only value of
     * STYLEABLE_V6.
     */
    public static final int[] STYLEABLE_D2 = {16842766, 2130968672, 2130968673, 2130968701,
            2130969025, 2130969039, 2130969077, 2130969078, 2130969159, 2130969172, 2130969440,
            2130969601, 2130969642, 2130969700, 2130969708, 2130969720, 2130970009};
    /**
     * STYLEABLE_T2 has a single entry, matching index 0 of STYLEABLE_A2.
     */
    public static final int[] STYLEABLE_T2 = {2130968687};
    public static final int[] STYLEABLE_V2 = {2130969234, 2130969344};
    /**
     * STYLEABLE_Y2 holds seven consecutive values, so index i holds 2130969132 + i; for example,
     * index 6 holds 2130969138.
     */
    public static final int[] STYLEABLE_Y2 = {2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138};
    /**
     * STYLEABLE_Z2 has 10 entries: five below 17 million, then five above 2.13 billion.
     */
    public static final int[] STYLEABLE_Z2 = {16844082, 16844083, 16844095, 16844143, 16844144,
            2130969129, 2130969139, 2130969140, 2130969141, 2130969984};
    public static final int[] STYLEABLE_a3 = {16843017, 16843264, 2130969144};
    /**
     * STYLEABLE_f3 is this array without its middle entry 16842960, so 16842961 is index 2 here
     * but index 1 there.
     */
    public static final int[] STYLEABLE_e3 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_f3 = {16842755, 16842961};
    /**
     * STYLEABLE_g3 has 12 entries, all below 17 million; indexes 8 to 11 hold 16844048 through
     * 16844051.
     */
    public static final int[] STYLEABLE_g3 = {16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * The first value of STYLEABLE_h3 also opens STYLEABLE_o2 and appears in STYLEABLE_A5.
     */
    public static final int[] STYLEABLE_h3 = {16843173, 16844052};
    /**
     * STYLEABLE_i3 has 14 entries; indexes 5 to 8 hold 2130969189 through 2130969192.
     */
    public static final int[] STYLEABLE_i3 = {2130968631, 2130968698, 2130968720, 2130968910,
            2130968931, 2130969189, 2130969190, 2130969191, 2130969192, 2130969531, 2130969656,
            2130969662, 2130969673, 2130970025};
    /**
     * STYLEABLE_j3 has seven entries, and all of them lie inside STYLEABLE_c0.
     */
    public static final int[] STYLEABLE_j3 = {2130969389, 2130969390, 2130969391, 2130969534,
            2130969536, 2130969537, 2130969540};
    /**
     * STYLEABLE_k3 has 19 entries, and indexes 0 to 9 hold 16843551 through 16843560. STYLEABLE_j9
     * repeats indexes 1 to 11 of this array and then ends with 2130969975, so each of those shared
     * values sits one index earlier in STYLEABLE_j9.
     */
    public static final int[] STYLEABLE_k3 = {16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934,
            2130969145, 2130969502, 2130969504, 2130969975, 2130969977, 2130969979};
    /**
     * STYLEABLE_l3 has 21 entries and matches STYLEABLE_n3 for indexes 0 to 15. From there this
     * array holds 2130970027 to 2130970031, while STYLEABLE_n3 holds 2130970026 to 2130970030.
     */
    public static final int[] STYLEABLE_l3 = {16843551, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969145, 2130969502,
            2130969504, 2130969977, 2130969979, 2130970027, 2130970028, 2130970029, 2130970030,
            2130970031};
    /**
     * STYLEABLE_m3 has 12 entries; indexes 7 to 10 hold 2130969553 through 2130969556.
     */
    public static final int[] STYLEABLE_m3 = {2130968934, 2130968987, 2130969145, 2130969244,
            2130969504, 2130969551, 2130969553, 2130969554, 2130969555, 2130969556, 2130969742,
            2130969977};
    /**
     * STYLEABLE_n3 has 21 entries; it differs from STYLEABLE_l3 only by holding 2130970026 instead
     * of 2130970031.
     */
    public static final int[] STYLEABLE_n3 = {16843551, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969145, 2130969502,
            2130969504, 2130969977, 2130969979, 2130970026, 2130970027, 2130970028, 2130970029,
            2130970030};
    /**
     * STYLEABLE_o3 has 13 entries; indexes 1 to 3 hold 2130969504 through 2130969506, and the last
     * three are 2130970020 through 2130970022.
     */
    public static final int[] STYLEABLE_o3 = {2130969145, 2130969504, 2130969505, 2130969506,
            2130969522, 2130969525, 2130969526, 2130969981, 2130969982, 2130969983, 2130970020,
            2130970021, 2130970022};
    /**
     * STYLEABLE_p3 has 76 entries: nine below 17 million, then 67 above 2.13 billion.
     */
    public static final int[] STYLEABLE_p3 = {16842948, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968769,
            2130968891, 2130968892, 2130969149, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314,
            2130969315, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969328, 2130969339, 2130969438, 2130969445, 2130969451, 2130969455};
    /**
     * STYLEABLE_q3 has 9 entries; indexes 2 to 4 hold 16843046 through 16843048.
     */
    public static final int[] STYLEABLE_q3 = {16842927, 16842948, 16843046, 16843047, 16843048,
            2130968973, 2130968981, 2130969446, 2130969718};
    /**
     * STYLEABLE_r3 has four entries, all below 17 million.
     */
    public static final int[] STYLEABLE_r3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_s3 = {2130969195, 2130969199};
    /**
     * STYLEABLE_v3 is two consecutive values.
     */
    public static final int[] STYLEABLE_v3 = {16843436, 16843437};
    /**
     * STYLEABLE_w3 holds four consecutive values, so index i holds 2130968664 + i.
     */
    public static final int[] STYLEABLE_w3 = {2130968664, 2130968665, 2130968666, 2130968667};
    /**
     * STYLEABLE_B3 holds six consecutive values, 2130969392 through 2130969397.
     */
    public static final int[] STYLEABLE_B3 = {2130969392, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397};
    /**
     * STYLEABLE_C3 has two values below 17 million, then the consecutive values 2130969735 through
     * 2130969738.
     */
    public static final int[] STYLEABLE_C3 = {16843296, 16843916, 2130969735, 2130969736,
            2130969737, 2130969738};
    /**
     * STYLEABLE_J3 has 22 entries; indexes 1 to 4 hold 16843191 through 16843194, the same four
     * values that open STYLEABLE_r4.
     */
    public static final int[] STYLEABLE_J3 = {16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968672, 2130968673, 2130968919, 2130969025, 2130969173, 2130969175,
            2130969176, 2130969177, 2130969181, 2130969182, 2130969642, 2130969700, 2130969708,
            2130969787, 2130969788, 2130969949};
    public static final int[] STYLEABLE_e4 = {2130968774, 2130969694, 2130969741};
    /**
     * STYLEABLE_i4 has 10 entries and ends with 2130970049 through 2130970051, just above the last
     * entry of STYLEABLE_D.
     */
    public static final int[] STYLEABLE_i4 = {16843277, 2130968957, 2130968958, 2130968959,
            2130968960, 2130969517, 2130969621, 2130970049, 2130970050, 2130970051};
    /**
     * STYLEABLE_r4 has 10 entries, four below 17 million and six above 2.13 billion.
     */
    public static final int[] STYLEABLE_r4 = {16843191, 16843192, 16843193, 16843194, 2130969215,
            2130969227, 2130969228, 2130969235, 2130969236, 2130969240};
    /**
     * STYLEABLE_C4 has 13 entries and contains both values of STYLEABLE_Y4, at indexes 8 and 9.
     */
    public static final int[] STYLEABLE_C4 = {16843237, 2130968753, 2130968776, 2130968778,
            2130968779, 2130968780, 2130968781, 2130969642, 2130969700, 2130969708, 2130969779,
            2130969787, 2130969788};
    /**
     * STYLEABLE_N4 has five entries; its first and last are the two values of STYLEABLE_V4.
     */
    public static final int[] STYLEABLE_N4 = {2130968741, 2130968768, 2130969040, 2130969047,
            2130970010};
    public static final int[] STYLEABLE_T4 = {2130969780};
    /**
     * STYLEABLE_U4 has five entries, all above 2.13 billion.
     */
    public static final int[] STYLEABLE_U4 = {2130968974, 2130968979, 2130968980, 2130968982,
            2130969252};
    public static final int[] STYLEABLE_V4 = {2130968741, 2130970010};
    /**
     * The two values of STYLEABLE_Y4 also appear together in STYLEABLE_c0, D0, D2, J3, C4, b6, E6,
     * B6 and P7.
     */
    public static final int[] STYLEABLE_Y4 = {2130969700, 2130969708};
    /**
     * STYLEABLE_b5 is two runs of three consecutive values: 2130969914 to 2130969916 and
     * 2130969968 to 2130969970.
     */
    public static final int[] STYLEABLE_b5 = {2130969914, 2130969915, 2130969916, 2130969968,
            2130969969, 2130969970};
    /**
     * STYLEABLE_c5 and STYLEABLE_g5 differ only at index 0.
     */
    public static final int[] STYLEABLE_c5 = {16843958, 16844159, 2130969343};
    public static final int[] STYLEABLE_g5 = {16842804, 16844159, 2130969343};
    public static final int[] STYLEABLE_k5 = {2130968818, 2130969245};
    /**
     * STYLEABLE_l5 has five entries, all above 2.13 billion.
     */
    public static final int[] STYLEABLE_l5 = {2130969365, 2130969367, 2130969511, 2130969798,
            2130969935};
    /**
     * STYLEABLE_r5 has six entries, all below 17 million. STYLEABLE_s5 contains the first five of
     * them, but not 16843232.
     */
    public static final int[] STYLEABLE_r5 = {16842766, 16842960, 16843156, 16843230, 16843231,
            16843232};
    /**
     * STYLEABLE_s5 has 23 entries: 13 below 17 million, then 10 above 2.13 billion.
     */
    public static final int[] STYLEABLE_s5 = {16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375,
            2130968591, 2130968611, 2130968613, 2130968630, 2130968895, 2130969181, 2130969182,
            2130969521, 2130969713, 2130969957};
    /**
     * STYLEABLE_t5 has 9 entries; indexes 1 to 6 hold 16843052 through 16843057.
     */
    public static final int[] STYLEABLE_t5 = {16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969599, 2130969791};
    /**
     * STYLEABLE_u5 holds six consecutive values, 2130969456 through 2130969461.
     */
    public static final int[] STYLEABLE_u5 = {2130969456, 2130969457, 2130969458, 2130969459,
            2130969460, 2130969461};
    /**
     * STYLEABLE_v5 has 10 entries; nine of them also appear in STYLEABLE_q2, and only 2130969501
     * does not.
     */
    public static final int[] STYLEABLE_v5 = {2130968634, 2130968635, 2130968987, 2130969501,
            2130969503, 2130969551, 2130969613, 2130969614, 2130969615, 2130969977};
    public static final int[] STYLEABLE_w5 = {2130969524, 2130969527};
    public static final int[] STYLEABLE_x5 = {2130968639, 2130968932, 2130969258, 2130969462,
            2130969502, 2130969721};
    public static final int[] STYLEABLE_y5 = {2130968961, 2130969259};
    /**
     * STYLEABLE_z5 holds three consecutive values.
     */
    public static final int[] STYLEABLE_z5 = {2130969841, 2130969842, 2130969843};
    public static final int[] STYLEABLE_A5 = {16843093, 16843097, 16843173, 2130969388, 2130969700};
    /**
     * STYLEABLE_G5 has 14 entries, all above 2.13 billion.
     */
    public static final int[] STYLEABLE_G5 = {2130968672, 2130969025, 2130969213, 2130969214,
            2130969219, 2130969220, 2130969224, 2130969225, 2130969226, 2130969238, 2130969239,
            2130969240, 2130969250, 2130969447};
    public static final int[] STYLEABLE_V5 = {2130969152, 2130969222, 2130969449, 2130969534,
            2130969540};
    /**
     * STYLEABLE_b6 has 35 entries: four below 17 million, then 31 above 2.13 billion.
     */
    public static final int[] STYLEABLE_b6 = {16842931, 16842964, 16842973, 16843039, 2130968704,
            2130968979, 2130968980, 2130968998, 2130969025, 2130969152, 2130969214, 2130969216,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969237, 2130969240,
            2130969241, 2130969447, 2130969700, 2130969708, 2130969792, 2130969793, 2130969794,
            2130969795, 2130969958};
    public static final int[] STYLEABLE_c6 = {2130968815, 2130969840};
    /**
     * STYLEABLE_d6 has 19 entries; indexes 11 to 15 hold 2130969762 through 2130969766.
     */
    public static final int[] STYLEABLE_d6 = {2130968645, 2130968984, 2130968985, 2130968986,
            2130969342, 2130969434, 2130969444, 2130969507, 2130969515, 2130969529, 2130969655,
            2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969959, 2130969960,
            2130969961};
    public static final int[] STYLEABLE_e6 = {16843126, 16843465, 2130969530};
    public static final int[] STYLEABLE_f6 = {2130969776};
    public static final int[] STYLEABLE_g6 = {16842972, 16843551, 2130969301, 2130969502,
            2130970023};
    /**
     * The only value of STYLEABLE_h6 is also index 1 of STYLEABLE_I1.
     */
    public static final int[] STYLEABLE_h6 = {2130969420};
    public static final int[] STYLEABLE_j6 = {2130969453, 2130970014};
    public static final int[] STYLEABLE_k6 = {2130969533, 2130969539};
    /**
     * STYLEABLE_l6 has 12 entries; indexes 3 to 7 hold 2130969082 through 2130969086.
     */
    public static final int[] STYLEABLE_l6 = {16842948, 16842987, 16842993, 2130969082, 2130969083,
            2130969084, 2130969085, 2130969086, 2130969260, 2130969639, 2130969753, 2130969769};
    public static final int[] STYLEABLE_m6 = {2130969204};
    public static final int[] STYLEABLE_n6 = {2130968694};
    /**
     * STYLEABLE_p6 has 17 entries: four below 17 million, then 13 above 2.13 billion.
     */
    public static final int[] STYLEABLE_p6 = {16842970, 16843039, 16843296, 16843364, 2130968820,
            2130968886, 2130968963, 2130969148, 2130969183, 2130969257, 2130969616, 2130969617,
            2130969685, 2130969686, 2130969796, 2130969805, 2130970024};
    /**
     * STYLEABLE_q6 is two runs of five values with 2130968919 absent. So index i holds 2130968914
     * + i for i below 5 and 2130968915 + i after that; for example, index 5 holds 2130968920.
     */
    public static final int[] STYLEABLE_q6 = {2130968914, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};
    public static final int[] STYLEABLE_B6 = {2130968902, 2130968903, 2130968904, 2130968905,
            2130968906, 2130968907, 2130968908, 2130969700, 2130969708, 2130969787, 2130969788};
    /**
     * STYLEABLE_C6 has 22 entries: five below 17 million, then 17 above 2.13 billion.
     */
    public static final int[] STYLEABLE_C6 = {16842766, 16842788, 16843078, 16843486, 16843487,
            2130969150, 2130969151, 2130969248, 2130969249, 2130969912, 2130969913, 2130969917,
            2130969918, 2130969919, 2130969923, 2130969924, 2130969925, 2130969929, 2130969964,
            2130969965, 2130969966, 2130969971};
    public static final int[] STYLEABLE_D6 = {2130969744, 2130969745, 2130969746};
    /**
     * STYLEABLE_E6 has 10 entries and ends with the two values of STYLEABLE_Y4.
     */
    public static final int[] STYLEABLE_E6 = {16843039, 2130968612, 2130968636, 2130968668,
            2130968672, 2130968673, 2130969025, 2130969435, 2130969700, 2130969708};
    public static final int[] STYLEABLE_P6 = {16842930, 16843126, 16843131, 16843362, 2130969594};
    /**
     * The second entry of STYLEABLE_Q6, 2130968893, is also the first entry of STYLEABLE_l9.
     */
    public static final int[] STYLEABLE_Q6 = {16842960, 2130968893};
    /**
     * STYLEABLE_R6 holds the same values as STYLEABLE_h in a separate array object.
     */
    public static final int[] STYLEABLE_R6 = {16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    public static final int[] STYLEABLE_S6 = {16843161};
    public static final int[] STYLEABLE_T6 = {2130968964};
    /**
     * STYLEABLE_U6 has 14 entries; indexes 8 to 10 hold 2130969920 through 2130969922.
     */
    public static final int[] STYLEABLE_U6 = {16843044, 16843045, 16843074, 2130969722, 2130969761,
            2130969808, 2130969809, 2130969811, 2130969920, 2130969921, 2130969922, 2130969963,
            2130969973, 2130969974};
    public static final int[] STYLEABLE_V6 = {2130970010};
    public static final int[] STYLEABLE_X6 = {16842754, 16842994, 16843087};
    /**
     * STYLEABLE_Y6 has 26 entries. Indexes 0 to 21 hold 2130969812 + index, but index 22 holds
     * 2130969835, not 2130969834, and index 23 holds 2130969837.
     */
    public static final int[] STYLEABLE_Y6 = {2130969812, 2130969813, 2130969814, 2130969815,
            2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822,
            2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
            2130969830, 2130969831, 2130969832, 2130969833, 2130969835, 2130969837, 2130969838,
            2130969839};
    /**
     * STYLEABLE_z7 has 16 entries: 12 below 17 million, then four above 2.13 billion.
     */
    public static final int[] STYLEABLE_z7 = {16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969130,
            2130969140, 2130969844, 2130969900};
    public static final int[] STYLEABLE_N7 = {2130969895};
    /**
     * STYLEABLE_P7 has 67 entries: seven below 17 million, then 60 above. Indexes 7 to 17 hold
     * 2130968709 through 2130968719.
     */
    public static final int[] STYLEABLE_P7 = {16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968925,
            2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969031, 2130969032,
            2130969033, 2130969034, 2130969035, 2130969036, 2130969041, 2130969042, 2130969044,
            2130969045, 2130969046, 2130969048, 2130969049, 2130969054, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969164, 2130969165, 2130969166, 2130969167, 2130969546,
            2130969547, 2130969548, 2130969549, 2130969550, 2130969582, 2130969583, 2130969584,
            2130969596, 2130969597, 2130969598, 2130969700, 2130969708, 2130969771, 2130969772,
            2130969773, 2130969774, 2130969775, 2130969802, 2130969803, 2130969804};
    public static final int[] STYLEABLE_d9 = {16842804, 2130969037, 2130969038};
    /**
     * STYLEABLE_h9 has 32 entries. Indexes 5 to 10 hold 2130968896 through 2130968901, the same
     * six values found at indexes 3 to 8 of STYLEABLE_a.
     */
    public static final int[] STYLEABLE_h9 = {16842927, 16843072, 2130968735, 2130968828,
            2130968829, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901,
            2130968962, 2130969364, 2130969366, 2130969436, 2130969447, 2130969509, 2130969510,
            2130969594, 2130969797, 2130969799, 2130969800, 2130969932, 2130969934, 2130969938,
            2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969945, 2130969946};
    public static final int[] STYLEABLE_i9 = {16842804, 16842904, 16842965, 16842998, 16843071,
            16843072, 16843087, 2130968672};
    /**
     * STYLEABLE_j9 has 12 entries, and its first 11 repeat indexes 1 to 11 of STYLEABLE_k3.
     */
    public static final int[] STYLEABLE_j9 = {16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969975};
    /**
     * STYLEABLE_k9 has 11 entries: one below 17 million, then ten above.
     */
    public static final int[] STYLEABLE_k9 = {16842960, 2130968653, 2130968889, 2130968890,
            2130969002, 2130969259, 2130969499, 2130969551, 2130969770, 2130969976, 2130969978};
    public static final int[] STYLEABLE_l9 = {2130968893, 2130969630, 2130969631, 2130969632,
            2130969633};
    public static final int[] STYLEABLE_m9 = {16842752, 16842970, 2130969535, 2130969538,
            2130969910};
    /**
     * The last two values of STYLEABLE_n9, 2130968672 and 2130968673, also appear as a pair in
     * STYLEABLE_D2, STYLEABLE_J3 and STYLEABLE_E6.
     */
    public static final int[] STYLEABLE_n9 = {16842964, 2130968672, 2130968673};
    /**
     * The only value of STYLEABLE_o9 opens STYLEABLE_q2, r2, t2, p3 and l6.
     */
    public static final int[] STYLEABLE_o9 = {16842948};
    /**
     * STYLEABLE_p9 has three entries, all below 17 million; the last two are consecutive.
     */
    public static final int[] STYLEABLE_p9 = {16842960, 16842994, 16842995};
}
