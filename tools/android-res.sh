#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-resources phase) from the project root.
# 1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}:
#    classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-only AARs)
# 2. compiles app res + all main AARs' res with Debian's aapt (v10) into target/resources.ap_,
#    with ids fixed by a public.xml generated from the hand-written R.java
# 3. compiles the R classes of the library packages into target/classes
# 4. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
APP_PKG=word.text.editor.wordpad
APP_R=src/main/java/${APP_PKG//.//}/R.java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=${1:-target}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }

uz() { unzip -qq -o "$@" || [ $? -eq 11 ]; }   # 11: some named members absent
rm -rf "$T/aar-x" "$T/app-res" "$T/aapt-gen"
mkdir -p "$T/aar-x" "$T/app-res" "$T/aapt-gen" "$T/classes" "$T/test-classes/com/android/tools"

res_args=() pkgs=()
for scope in main test; do
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$T/aar-x/$name" ] && continue          # test list repeats the main AARs
    d="$T/aar-x/$name"; mkdir -p "$d"
    uz "$aar" AndroidManifest.xml classes.jar 'libs/*' 'res/*' R.txt -d "$d"
    out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then uz "$jar" -d "$out" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*'; fi
    done
    if [ "$scope" = main ] && [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      if [ -d "$d/res" ]; then
        # aapt 10 vs. res written for aapt2, in values*: drop android:lStar (API 31, unknown to the
        # API-29 framework-res); turn the <id name=".."/> shorthand into <item type="id" .../>;
        # no format= on android: attrs in a declare-styleable (constraintlayout 2.1.4: "Attribute
        # android:translationX has already been defined"); a fractional <dimen>30%</dimen> becomes
        # <item type="dimen"> (material 1.12: "Fraction types not allowed")
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
          -e '/android:lStar/d' -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
          -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
        # aapt2 resolves forward @id/ references inside a layout; aapt 10 needs @+id/
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        # *-v31 and newer dirs (material 1.12 dynamic colours) name API 31+ framework resources
        # (@android:color/system_*, android:lStar) that the API-29 framework-res lacks: drop them
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
          -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
        res_args+=(-S "$d/res")
      fi
    fi
  done
done

# aapt2 <macro name="m">value</macro> (material 1.12): aapt 10 rejects the tag; expand every
# @macro/m reference to its value (as aapt2 does at compile time) and drop the macro lines.
macro_sed="$T/aar-x/macros.sed"
sed -n 's#^[[:space:]]*<macro name="\([^"]*\)">\([^<]*\)</macro>[[:space:]]*$#s|@macro/\1\\b|\2|g#p' \
  "$T"/aar-x/*/res/values*/*.xml > "$macro_sed" 2>/dev/null || true
if [ -s "$macro_sed" ]; then
  { grep -rlZ '@macro/' "$T"/aar-x/*/res || true; } | xargs -0 -r sed -i -f "$macro_sed"
  { grep -rlZ '<macro ' "$T"/aar-x/*/res || true; } | xargs -0 -r sed -i '/<macro /d'
fi
if grep -rq '@macro/\|<macro ' "$T"/aar-x/*/res 2>/dev/null; then
  echo "android-res.sh: unexpanded aapt2 macros left" >&2; grep -rn '@macro/\|<macro ' "$T"/aar-x/*/res | head >&2; exit 1
fi

# App resources + public.xml that pins every id of the hand-written R.java.
cp -r src/main/res/. "$T/app-res/"
mkdir -p "$T/app-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  # R field names have '.' turned into '_' (styles): map them back using the names in res/
  awk '
    FNR == NR { n = $0; k = n; gsub(/\./, "_", k); real[k] = n; next }
    /static final class/ { match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
    # aapt 1 aborts ("First type is not attr!") unless attr is type 0x01: attr ids cannot be pinned
    type != "styleable" && type != "attr" && /public static final int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/ {
      match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
      match($0, /0x[0-9a-fA-F]+/); id = substr($0, RSTART, RLENGTH)
      if (name in real) name = real[name]
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id
    }' <(grep -rhoE '<style[^>]* name="[^"]+"' src/main/res | sed -E 's/.* name="([^"]+)"/\1/'; echo) "$APP_R"
  echo '</resources>'
} > "$T/app-res/values/public.xml"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
aapt package -f --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml \
  -S "$T/app-res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -F "$T/resources.ap_" -A src/main/assets \
  -m -J "$T/aapt-gen" --extra-packages "$extra"

# The app keeps its own hand-written R.java; compile only the libraries' R classes.
rm -f "$T/aapt-gen/${APP_PKG//.//}/R.java"
# androidx.core reads ColorStateListItem_android_lStar, which aapt dropped with the API-31 attr
# above: put android:lStar (0x01010647, known to the SDK 35 runtime) back into that styleable
find "$T/aapt-gen" -name R.java -exec perl -0pi -e 's/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f),/$1, 0x01010647,/; s/(ColorStateListItem_alpha = )2;/${1}3;/; s/(ColorStateListItem_lStar = )3;/${1}4;\n        public static final int ColorStateListItem_android_lStar = 2;/' {} +
find "$T/aapt-gen" -name R.java > "$T/aapt-gen/sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/aapt-gen/sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PKG
PROPS
