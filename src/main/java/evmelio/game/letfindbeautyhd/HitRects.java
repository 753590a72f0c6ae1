/*
 * Builds, once, when the class is first initialized, a fixed table of axis-aligned rectangles
 * grouped by map index and then by slot index. The static block fills rows 0 through 20, each with
 * slots 0 through 9, using literal left, top, right and bottom coordinates. No method here reads
 * or changes the table; callers index it directly as hitAreaList[map][slot]. The rectangles are
 * plain Android RectF objects, so any point test a caller runs on them follows RectF's own rules.
 */
package evmelio.game.letfindbeautyhd;

import android.graphics.RectF;

/**
 * Has only static state, so the table exists once for the whole process and has no per-instance
 * data.
 */
public class HitRects {
	
	/**
	 * Sized from GameParams, but the static block writes up to index [20][9], so MAP_COUNT must be
	 * at least 21 and MAX_HIT_COUNT at least 10; otherwise class initialization throws and the
	 * class cannot be used. Any slot beyond those indices is never assigned and stays null. The
	 * final modifier fixes only this array reference: the inner arrays and every RectF stay
	 * mutable and are shared by all readers, so changing one changes it for every caller.
	 */
	public static final RectF [][] hitAreaList = new RectF[GameParams.MAP_COUNT][GameParams.MAX_HIT_COUNT];

	static {

		// Arguments are left, top, right, bottom. This entry spans 70 units across (633 - 563) and
		// 268 down (293 - 25). If a caller tests with RectF.contains, which counts left and top as
		// inside but right and bottom as outside, the point (600, 100) matches because 563 <= 600
		// < 633 and 25 <= 100 < 293.
		hitAreaList[0][0] = new RectF(563, 25, 633, 293);
		hitAreaList[0][1] = new RectF(52, 118, 177, 225);
		hitAreaList[0][2] = new RectF(370, 310, 531, 433);
		hitAreaList[0][3] = new RectF(114, 434, 233, 522);
		hitAreaList[0][4] = new RectF(247, 711, 342, 790);
		hitAreaList[0][5] = new RectF(450, 582, 542, 678);
		hitAreaList[0][6] = new RectF(188, 1, 303, 53);
		hitAreaList[0][7] = new RectF(566, 648, 636, 736);
		hitAreaList[0][8] = new RectF(105, 709, 187, 778);
		hitAreaList[0][9] = new RectF(4, 490, 65, 601);
		
		// Each row below has the same shape: exactly ten assignments, slots 0 to 9, with no slot
		// skipped or written twice. Adding a slot to one map needs MAX_HIT_COUNT to grow for every
		// map, because all rows share that width.
		hitAreaList[1][0] = new RectF(315, 662, 379, 738);
		hitAreaList[1][1] = new RectF(223, 529, 286, 597);
		hitAreaList[1][2] = new RectF(388, 539, 467, 587);
		hitAreaList[1][3] = new RectF(425, 412, 472, 451);
		hitAreaList[1][4] = new RectF(546, 173, 604, 217);
		hitAreaList[1][5] = new RectF(540, 111, 624, 172);
		hitAreaList[1][6] = new RectF(214, 99, 293, 143);
		hitAreaList[1][7] = new RectF(7, 154, 56, 241);
		hitAreaList[1][8] = new RectF(209, 0, 265, 50);
		hitAreaList[1][9] = new RectF(318, 1, 373, 43);
		
		hitAreaList[2][0] = new RectF(111, 0, 174, 36);
		hitAreaList[2][1] = new RectF(1, 158, 94, 269);
		hitAreaList[2][2] = new RectF(159, 309, 205, 358);
		hitAreaList[2][3] = new RectF(357, 51, 433, 109);
		hitAreaList[2][4] = new RectF(600, 3, 636, 121);
		hitAreaList[2][5] = new RectF(590, 615, 636, 692);
		hitAreaList[2][6] = new RectF(563, 753, 634, 798);
		hitAreaList[2][7] = new RectF(361, 314, 470, 438);
		hitAreaList[2][8] = new RectF(421, 616, 521, 693);
		hitAreaList[2][9] = new RectF(206, 684, 322, 790);
		
		hitAreaList[3][0] = new RectF(6, 5, 128, 85);
		hitAreaList[3][1] = new RectF(284, 25, 415, 91);
		hitAreaList[3][2] = new RectF(459, 139, 564, 203);
		hitAreaList[3][3] = new RectF(4, 157, 57, 209);
		hitAreaList[3][4] = new RectF(1, 407, 158, 458);
		hitAreaList[3][5] = new RectF(253, 623, 307, 661);
		hitAreaList[3][6] = new RectF(267, 453, 330, 501);
		hitAreaList[3][7] = new RectF(437, 587, 608, 682);
		hitAreaList[3][8] = new RectF(344, 620, 389, 689);
		hitAreaList[3][9] = new RectF(252, 376, 326, 429);
		
		hitAreaList[4][0] = new RectF(522, 449, 560, 505);
		hitAreaList[4][1] = new RectF(101, 83, 214, 140);
		hitAreaList[4][2] = new RectF(486, 51, 529, 131);
		hitAreaList[4][3] = new RectF(1, 10, 103, 61);
		hitAreaList[4][4] = new RectF(6, 183, 87, 223);
		hitAreaList[4][5] = new RectF(263, 366, 321, 434);
		hitAreaList[4][6] = new RectF(26, 643, 92, 691);
		hitAreaList[4][7] = new RectF(130, 231, 189, 346);
		hitAreaList[4][8] = new RectF(426, 591, 512, 653);
		hitAreaList[4][9] = new RectF(109, 576, 191, 632);
		
		hitAreaList[5][0] = new RectF(523, 163, 632, 235);
		hitAreaList[5][1] = new RectF(485, 122, 566, 158);
		hitAreaList[5][2] = new RectF(2, 3, 106, 164);
		hitAreaList[5][3] = new RectF(173, 449, 229, 488);
		hitAreaList[5][4] = new RectF(323, 427, 374, 466);
		hitAreaList[5][5] = new RectF(3, 521, 59, 577);
		hitAreaList[5][6] = new RectF(88, 597, 157, 668);
		hitAreaList[5][7] = new RectF(534, 414, 621, 507);
		hitAreaList[5][8] = new RectF(560, 645, 638, 743);
		hitAreaList[5][9] = new RectF(268, 663, 367, 734);
		
		hitAreaList[6][0] = new RectF(4, 174, 51, 232);
		hitAreaList[6][1] = new RectF(387, 52, 429, 106);
		hitAreaList[6][2] = new RectF(571, 12, 618, 66);
		hitAreaList[6][3] = new RectF(549, 490, 634, 541);
		hitAreaList[6][4] = new RectF(511, 711, 585, 787);
		hitAreaList[6][5] = new RectF(274, 569, 366, 619);
		hitAreaList[6][6] = new RectF(35, 615, 94, 704);
		hitAreaList[6][7] = new RectF(460, 148, 549, 210);
		hitAreaList[6][8] = new RectF(318, 341, 410, 411);
		hitAreaList[6][9] = new RectF(65, 345, 133, 409);
		
		hitAreaList[7][0] = new RectF(146, 13, 239, 91);
		hitAreaList[7][1] = new RectF(18, 226, 145, 281);
		hitAreaList[7][2] = new RectF(1, 445, 135, 612);
		hitAreaList[7][3] = new RectF(154, 497, 268, 557);
		hitAreaList[7][4] = new RectF(199, 572, 277, 707);
		hitAreaList[7][5] = new RectF(173, 369, 280, 441);
		hitAreaList[7][6] = new RectF(499, 473, 587, 527);
		hitAreaList[7][7] = new RectF(301, 729, 387, 796);
		// This bottom edge of 800 is the largest y in the table; every top is at least 0, so all
		// entries lie between 0 and 800 vertically.
		hitAreaList[7][8] = new RectF(526, 766, 632, 800);
		hitAreaList[7][9] = new RectF(572, 85, 636, 175);
		
		// Tall, narrow entries such as this one (43 wide, 244 high) are legal; nothing here
		// requires a minimum size or a particular aspect ratio.
		hitAreaList[8][0] = new RectF(76, 1, 119, 245);
		hitAreaList[8][1] = new RectF(158, 0, 192, 74);
		hitAreaList[8][2] = new RectF(199, 0, 233, 70);
		hitAreaList[8][3] = new RectF(110, 443, 205, 484);
		hitAreaList[8][4] = new RectF(160, 648, 222, 709);
		hitAreaList[8][5] = new RectF(207, 756, 278, 799);
		hitAreaList[8][6] = new RectF(439, 723, 495, 770);
		hitAreaList[8][7] = new RectF(353, 597, 407, 649);
		hitAreaList[8][8] = new RectF(513, 366, 584, 429);
		hitAreaList[8][9] = new RectF(518, 253, 612, 335);
		
		hitAreaList[9][0] = new RectF(187, 56, 255, 117);
		hitAreaList[9][1] = new RectF(280, 325, 335, 370);
		hitAreaList[9][2] = new RectF(254, 695, 305, 764);
		hitAreaList[9][3] = new RectF(432, 566, 484, 637);
		hitAreaList[9][4] = new RectF(237, 401, 307, 466);
		hitAreaList[9][5] = new RectF(440, 362, 497, 444);
		// Slots 6 and 7 of this map overlap: x from 403 to 409 and y from 207 to 211 fall in both.
		// A point like (405, 209) is inside both rectangles, so a caller that scans slots in order
		// and stops at the first match reports slot 6.
		hitAreaList[9][6] = new RectF(371, 207, 409, 335);
		hitAreaList[9][7] = new RectF(403, 88, 446, 211);
		hitAreaList[9][8] = new RectF(496, 415, 578, 460);
		hitAreaList[9][9] = new RectF(583, 16, 633, 128);
		
		hitAreaList[10][0] = new RectF(1, 462, 99, 527);
		hitAreaList[10][1] = new RectF(466, 597, 556, 799);
		hitAreaList[10][2] = new RectF(500, 443, 569, 510);
		hitAreaList[10][3] = new RectF(211, 140, 267, 188);
		hitAreaList[10][4] = new RectF(5, 74, 76, 145);
		hitAreaList[10][5] = new RectF(519, 243, 624, 308);
		hitAreaList[10][6] = new RectF(200, 496, 249, 562);
		hitAreaList[10][7] = new RectF(343, 517, 402, 586);
		hitAreaList[10][8] = new RectF(271, 436, 331, 490);
		hitAreaList[10][9] = new RectF(300, 330, 376, 377);
		
		hitAreaList[11][0] = new RectF(86, 43, 142, 120);
		hitAreaList[11][1] = new RectF(293, 343, 336, 409);
		hitAreaList[11][2] = new RectF(350, 422, 404, 462);
		hitAreaList[11][3] = new RectF(520, 279, 571, 340);
		hitAreaList[11][4] = new RectF(4, 317, 63, 379);
		hitAreaList[11][5] = new RectF(32, 431, 81, 472);
		hitAreaList[11][6] = new RectF(386, 0, 491, 36);
		hitAreaList[11][7] = new RectF(333, 490, 389, 533);
		hitAreaList[11][8] = new RectF(563, 187, 628, 236);
		hitAreaList[11][9] = new RectF(410, 79, 473, 159);
		
		hitAreaList[12][0] = new RectF(345, 0, 422, 39);
		hitAreaList[12][1] = new RectF(509, 71, 625, 128);
		hitAreaList[12][2] = new RectF(229, 90, 328, 140);
		hitAreaList[12][3] = new RectF(301, 274, 362, 333);
		hitAreaList[12][4] = new RectF(27, 564, 152, 680);
		hitAreaList[12][5] = new RectF(137, 367, 180, 412);
		hitAreaList[12][6] = new RectF(463, 149, 523, 210);
		hitAreaList[12][7] = new RectF(346, 112, 442, 164);
		hitAreaList[12][8] = new RectF(435, 354, 487, 419);
		hitAreaList[12][9] = new RectF(388, 240, 444, 285);
		
		hitAreaList[13][0] = new RectF(60, 2, 145, 57);
		hitAreaList[13][1] = new RectF(255, 39, 323, 121);
		hitAreaList[13][2] = new RectF(47, 146, 140, 187);
		hitAreaList[13][3] = new RectF(487, 365, 540, 403);
		hitAreaList[13][4] = new RectF(503, 201, 559, 241);
		hitAreaList[13][5] = new RectF(573, 30, 638, 130);
		hitAreaList[13][6] = new RectF(469, 469, 594, 530);
		hitAreaList[13][7] = new RectF(147, 700, 206, 769);
		hitAreaList[13][8] = new RectF(155, 306, 237, 356);
		hitAreaList[13][9] = new RectF(21, 272, 98, 337);
		
		hitAreaList[14][0] = new RectF(431, 1, 553, 67);
		hitAreaList[14][1] = new RectF(0, 168, 46, 480);
		hitAreaList[14][2] = new RectF(170, 334, 243, 424);
		hitAreaList[14][3] = new RectF(3, 497, 55, 676);
		hitAreaList[14][4] = new RectF(123, 652, 184, 700);
		hitAreaList[14][5] = new RectF(403, 681, 454, 748);
		hitAreaList[14][6] = new RectF(468, 542, 522, 631);
		hitAreaList[14][7] = new RectF(243, 582, 340, 667);
		hitAreaList[14][8] = new RectF(247, 289, 328, 385);
		hitAreaList[14][9] = new RectF(541, 120, 613, 189);
		
		hitAreaList[15][0] = new RectF(0, 1, 76, 218);
		hitAreaList[15][1] = new RectF(113, 127, 169, 236);
		hitAreaList[15][2] = new RectF(316, 113, 381, 161);
		hitAreaList[15][3] = new RectF(517, 2, 592, 123);
		hitAreaList[15][4] = new RectF(435, 395, 528, 457);
		hitAreaList[15][5] = new RectF(199, 476, 267, 543);
		hitAreaList[15][6] = new RectF(14, 344, 93, 395);
		hitAreaList[15][7] = new RectF(122, 570, 187, 662);
		// Slot 8 and the next slot share the edge x = 460 where their y ranges meet (595 to 605).
		// Under RectF.contains the point (460, 600) belongs only to slot 8, since x = 460 is the
		// right edge of slot 9 and so falls outside it.
		hitAreaList[15][8] = new RectF(460, 595, 502, 639);
		hitAreaList[15][9] = new RectF(424, 552, 460, 605);
		
		hitAreaList[16][0] = new RectF(199, 0, 293, 83);
		hitAreaList[16][1] = new RectF(583, 2, 636, 61);
		hitAreaList[16][2] = new RectF(563, 116, 632, 177);
		hitAreaList[16][3] = new RectF(524, 491, 581, 542);
		hitAreaList[16][4] = new RectF(505, 407, 568, 468);
		hitAreaList[16][5] = new RectF(593, 535, 635, 663);
		hitAreaList[16][6] = new RectF(195, 510, 240, 587);
		hitAreaList[16][7] = new RectF(219, 307, 280, 360);
		hitAreaList[16][8] = new RectF(520, 288, 565, 361);
		hitAreaList[16][9] = new RectF(31, 613, 133, 704);
		
		hitAreaList[17][0] = new RectF(2, 78, 116, 146);
		hitAreaList[17][1] = new RectF(69, 200, 142, 294);
		hitAreaList[17][2] = new RectF(0, 160, 45, 253);
		hitAreaList[17][3] = new RectF(179, 516, 231, 624);
		hitAreaList[17][4] = new RectF(264, 470, 418, 570);
		hitAreaList[17][5] = new RectF(594, 437, 638, 512);
		hitAreaList[17][6] = new RectF(563, 256, 635, 339);
		hitAreaList[17][7] = new RectF(463, 105, 516, 164);
		hitAreaList[17][8] = new RectF(534, 80, 635, 139);
		hitAreaList[17][9] = new RectF(2, 747, 56, 795);
		
		hitAreaList[18][0] = new RectF(270, 12, 318, 76);
		hitAreaList[18][1] = new RectF(335, 39, 388, 146);
		hitAreaList[18][2] = new RectF(461, 8, 532, 61);
		hitAreaList[18][3] = new RectF(559, 21, 637, 127);
		// The right edge of 639 is the largest x in the table, and no left edge is below 0, so
		// horizontal coordinates stay within 0 to 639. Each entry also keeps left smaller than
		// right and top smaller than bottom; RectF does not reorder its arguments, so a new entry
		// written in the wrong order would be an empty rectangle that contains no point.
		hitAreaList[18][4] = new RectF(582, 265, 639, 379);
		hitAreaList[18][5] = new RectF(518, 566, 601, 644);
		hitAreaList[18][6] = new RectF(588, 729, 638, 798);
		hitAreaList[18][7] = new RectF(50, 564, 123, 634);
		hitAreaList[18][8] = new RectF(128, 494, 170, 547);
		hitAreaList[18][9] = new RectF(115, 657, 196, 715);
		
		hitAreaList[19][0] = new RectF(113, 305, 192, 405);
		hitAreaList[19][1] = new RectF(46, 396, 109, 485);
		hitAreaList[19][2] = new RectF(25, 1, 90, 92);
		hitAreaList[19][3] = new RectF(546, 110, 632, 218);
		hitAreaList[19][4] = new RectF(250, 305, 391, 350);
		hitAreaList[19][5] = new RectF(327, 423, 447, 496);
		hitAreaList[19][6] = new RectF(351, 583, 408, 626);
		hitAreaList[19][7] = new RectF(178, 742, 238, 798);
		hitAreaList[19][8] = new RectF(591, 735, 636, 796);
		hitAreaList[19][9] = new RectF(585, 645, 635, 698);
		
		// The last filled row is index 20. A map index of 21 or above reads either null slots or
		// past the array end, depending on MAP_COUNT.
		hitAreaList[20][0] = new RectF(156, 24, 258, 96);
		hitAreaList[20][1] = new RectF(346, 58, 407, 119);
		hitAreaList[20][2] = new RectF(525, 288, 599, 368);
		hitAreaList[20][3] = new RectF(125, 496, 184, 561);
		hitAreaList[20][4] = new RectF(97, 620, 146, 666);
		hitAreaList[20][5] = new RectF(160, 710, 227, 775);
		hitAreaList[20][6] = new RectF(366, 652, 436, 709);
		hitAreaList[20][7] = new RectF(409, 546, 461, 639);
		hitAreaList[20][8] = new RectF(492, 656, 547, 722);
		// Final assignment of the block. After it runs, every slot from [0][0] to [20][9] holds
		// its own RectF, and no two slots share an object.
		hitAreaList[20][9] = new RectF(576, 0, 625, 129);
		

	}
	
	
}
