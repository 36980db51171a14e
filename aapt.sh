#!/usr/bin/env bash
# Called by exec-maven-plugin (generate-sources). Needs Debian's aapt (apt-get install -y aapt).
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}:
#     classes.jar (+ libs/*.jar) -> target/classes or target/test-classes, res/ -> target/aar/x/NAME/res
#  2. writes values/public.xml from the hand-kept R.java, so aapt gives every resource the id R.java has
#  3. links app res + library res with aapt v1 into target/aapt/resources.ap_, with one full R
#  4. checks that R against the hand-kept R.java, and writes an R class for each library package
#     (subclasses of the full one) into target/generated-sources/aapt
#  5. writes com/android/tools/test_config.properties for Robolectric
#  6. writes BuildConfig (API_BASE, DEBUG) from the Maven properties passed as $2 and $3
set -euo pipefail
FRAMEWORK=$(realpath "${1:?usage: aapt.sh FRAMEWORK_JAR_OR_APK [API_BASE] [DEBUG]}")
API_BASE=${2:-} DEBUG=${3:-true}
cd "$(dirname "$0")"
B=$PWD/target A=$PWD/target/aar
PKG=com.sysatia.app
HAND_R=src/main/java/${PKG//.//}/R.java
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }

# -- 1. AARs ------------------------------------------------------------------------------
extract() { unzip -qo "$@" || [ $? -eq 11 ]; }   # 11 = some pattern matched nothing
RES=() PKGS=()
rm -rf "$A/x"; mkdir -p "$A/x"
for scope in main test; do
  dest=$B/classes; [ $scope = test ] && dest=$B/test-classes
  mkdir -p "$dest"
  for aar in "$A/$scope"/*.aar; do
    x=$A/x/$(basename "$aar" .aar)
    extract "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$x" 2>/dev/null
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" -x META-INF/MANIFEST.MF -d "$dest" 2>/dev/null
    done
    [ $scope = main ] || continue
    if [ -d "$x/res" ]; then
      # aapt2-only syntax that aapt v1 rejects: <macro> (inline its value), <id name=.../>,
      # and format= on a reused android: attr inside declare-styleable
      sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s\|@macro/\1\\([^A-Za-z0-9_]\\)\|\2\\1\|g|p' \
        "$x"/res/values*/*.xml > "$x/macros.sed"
      find "$x/res" -name '*.xml' -exec sed -i -f "$x/macros.sed" -e '/<macro /d' {} +
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
      # aapt v1 resolves @id/x only after some file made x: declare every id used up front
      mkdir -p "$x/res/values"
      { echo '<resources>'
        comm -23 <(grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$x/res" | sed 's|.*id/||' | sort -u) \
                 <(grep -rhoE '<item type="id" name="[^"]+"' "$x"/res/values*/ | sed 's|.*name="||; s|"||' | sort -u) \
          | sed 's|.*|  <item type="id" name="&" />|'
        echo '</resources>'; } > "$x/res/values/aapt1-ids.xml"
      RES+=(-S "$x/res")
    fi
    # an R class is needed by libraries whose R.txt names resources
    if [ -s "$x/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
  done
done

# -- 2. public.xml from the hand-kept R.java (style R names use _ for the real name's .) ------
W=$B/aapt; rm -rf "$W"; mkdir -p "$W/res" "$W/r"
cp -r src/main/res/. "$W/res/"
mkdir -p "$W/res/values"
# pin only what src/main/res defines (R.java also names resources of the wider app that no code here uses);
# ids are always pinned, as values items
defined=$( { find src/main/res -mindepth 2 -type f ! -path '*/values*' | sed -E 's|^src/main/res/([a-z]+)[^/]*/([^.]+)\..*|\1 \2|'
             cat src/main/res/values*/*.xml 2>/dev/null | sed -nE \
               -e 's/.*<(color|dimen|string|style|bool|integer|plurals) [^>]*name="([^"]+)".*/\1 \2/p' \
               -e 's/.*<(string-|integer-)?array [^>]*name="([^"]+)".*/array \2/p' \
               -e 's/.*<item [^>]*type="([a-z]+)"[^>]* name="([^"]+)".*/\1 \2/p' \
               -e 's/.*<item [^>]*name="([^"]+)"[^>]* type="([a-z]+)".*/\2 \1/p'; } | sort -u)
awk -v defined="$defined" '
  BEGIN { n = split(defined, d, "\n")
          for (i = 1; i <= n; i++) { split(d[i], tn, " "); k = tn[2]; gsub(/\./, "_", k); real[tn[1] "/" k] = tn[2] }
          print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  match($0, /class [a-z]+ /) { type = substr($0, RSTART + 6, RLENGTH - 7) }
  match($0, /int [A-Za-z0-9_]+ = -?[0-9]+;/) {
    split(substr($0, RSTART + 4, RLENGTH - 5), kv, " = "); name = kv[1]; id = kv[2] + 0
    if (id < 0) id += 4294967296
    if (type != "id") { if (!((type "/" name) in real)) next; name = real[type "/" name] }
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", type, name, id
    if (type == "id") printf "  <item type=\"id\" name=\"%s\" />\n", name }   # @+id alone is "not defined" for <public>
  END { print "</resources>" }' "$HAND_R" > "$W/res/values/public.xml"

# -- 3. aapt: table + ONE full R (as package aaptr, not the app's) ----------------------------
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${ASSETS[@]}" \
  -S "$W/res" "${RES[@]}" \
  --custom-package aaptr -J "$W/r" -F "$W/resources.ap_"

# -- 4. the hand-kept R.java must agree with the table (it is kept; aapt's app R is not) -------
norm() { awk '/class [a-z]+ /{match($0,/class [a-z]+ /);t=substr($0,RSTART+6,RLENGTH-7)}
              match($0,/int [A-Za-z0-9_]+ *= *-?(0x)?[0-9a-fA-F]+;/){split(substr($0,RSTART+4,RLENGTH-5),kv,/ *= */)
              v=kv[2]; if (v ~ /^0x/) v=tolower(substr(v,3)); else {v+=0; if (v<0) v+=4294967296; v=sprintf("%08x",v)}
              print t "." kv[1] "=" v}' "$1" | LC_ALL=C sort -t= -k1,1; }
# a hand-kept entry with no resource in src/main/res is absent from the table and not checked
missing=$(LC_ALL=C join -t= <(norm "$HAND_R") <(norm "$W/r/aaptr/R.java") | awk -F= '$2 != $3')
if [ -n "$missing" ]; then
  echo "aapt ids differ from $HAND_R (hand-kept value shown):" >&2; echo "$missing" | head -20 >&2; exit 1
fi
# library R classes: tiny subclasses of aaptr.R.* (a static field is found through the superclass)
GEN=$B/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN/aaptr"
sed 's/public static final class/public static class/' "$W/r/aaptr/R.java" > "$GEN/aaptr/R.java"
types=$(sed -n 's/^ *public static final class \([a-z]*\) {.*/\1/p' "$W/r/aaptr/R.java")
for p in "${PKGS[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends aaptr.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

# -- 5. Robolectric: binary resources ------------------------------------------------------
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$W/resources.ap_
android_custom_package=$PKG
EOF

# -- 6. BuildConfig ---------------------------------------------------------------------------
mkdir -p "$GEN/${PKG//.//}"
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<EOF
package $PKG;
public final class BuildConfig {
  public static final boolean DEBUG = $DEBUG;
  public static final String API_BASE = "$API_BASE";
}
EOF
