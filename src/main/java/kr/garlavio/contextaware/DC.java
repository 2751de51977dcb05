/*
 * String constants that give each context label one shared spelling, grouped by blank lines.
 * Nothing here is computed. DT_MovingStatus returns standing, staying and subway as fallback
 * results when it cannot write a classifier file.
 */
package kr.garlavio.contextaware;

/**
 * Every value is exactly its field name as a string, spelling included. Code that compares labels
 * by string equality must use the same text, for example restourant, labatory, rainny and
 * suppermarket.
 */
public class DC {
	public static final String yes = "yes";
	public static final String no = "no";
	
	/**
	 * standing is the value classifyUserPositionStatus returns when its test file cannot be
	 * written.
	 */
	public static final String lying = "lying";
	public static final String sitting = "sitting";
	public static final String standing = "standing";
	
	/**
	 * staying is the fallback result of classifyUserState in DT_MovingStatus.
	 */
	public static final String staying = "staying";
	public static final String walking = "walking";
	public static final String running = "running";

	/**
	 * subway is the fallback result of classifyMovingStatus when writing its feature file fails.
	 */
	public static final String car = "car";
	public static final String train = "train";
	public static final String bus = "bus";
	public static final String subway = "subway";

	/**
	 * This other is a separate string from the other_..._location values further down, so none of
	 * them compare equal to it.
	 */
	public static final String home = "home";
	public static final String other = "other";	
	
	public static final String cafe = "cafe";
	public static final String restourant = "restourant";
	public static final String labatory = "labatory";
	public static final String library = "library";
	public static final String lecture_room = "lecture_room";
	public static final String other_study_location = "other_study_location";
	
	public static final String public_stadium = "public_stadium";
	public static final String sport_center = "sport_center";
	public static final String playground = "playground";
	public static final String other_exercise_location = "other_exercise_location";
	
	public static final String other_work_location = "other_work_location";
	
	public static final String other_view_location = "other_view_location";
	
	public static final String other_shopping_location = "other_shopping_location";
	
	public static final String other_meal_location = "other_meal_location";
	
	public static final String other_sleep_location = "other_sleep_location";
	
	public static final String department = "department";
	public static final String suppermarket = "suppermarket";
	
	public static final String theater = "theater";
	public static final String dvd_room = "dvd_room";
	public static final String culture_center = "culture_center";
	
	public static final String office = "office";
	
	public static final String sunny = "sunny";
	public static final String rainny = "rainny";
	public static final String cloudy = "cloudy";
	public static final String snowy = "snowy";
	/**
	 * Each suffix set (H, T, A, G) has three levels: high, normal and low. The suffix letter is
	 * part of the string, so difference_high_H and difference_high_T never compare equal.
	 */
	public static final String difference_high_H = "difference_high_H";
	public static final String difference_normal_H = "difference_normal_H";
	public static final String difference_low_H = "difference_low_H";
	
	public static final String difference_high_T = "difference_high_T";
	public static final String difference_normal_T = "difference_normal_T";
	public static final String difference_low_T = "difference_low_T";
	
	public static final String high_temp = "high_temp";
	public static final String low_temp = "low_temp";
	public static final String normal_temp = "normal_temp";
	
	public static final String weekday = "weekday";
	public static final String weekend = "weekend";

	public static final String morning = "morning";
	public static final String afternoon = "afternoon";
	public static final String evening = "evening";
	public static final String night = "night";

	public static final String meal_time = "meal_time";
	public static final String brunch_time = "brunch_time";
	public static final String other_meal_time = "other_meal_time";
	
	public static final String study_time = "study_time";
	public static final String exam = "exam";
	public static final String other_study_time = "other_study_time";
	
	public static final String difference_high_A = "difference_high_A";
	public static final String difference_normal_A = "difference_normal_A";
	public static final String difference_low_A = "difference_low_A";
	
	public static final String difference_high_G = "difference_high_G";
	public static final String difference_normal_G = "difference_normal_G";
	public static final String difference_low_G = "difference_low_G";
	
	/**
	 * Only two light levels exist here, with no normal level, unlike the three-level difference
	 * sets.
	 */
	public static final String low_light = "low_light";
	public static final String high_light = "high_light";
	
	public static final String connect = "connect";
	public static final String disconnect = "disconnect";


}
